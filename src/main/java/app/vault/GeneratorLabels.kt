/*
 * Builds each label once as a stored lambda, so callers get the same instance on every
 * composition; the text is read from string resources only when the lambda runs.
 */
package app.vault

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cloud.ralvifen.password.R

/** The generator sheet's labels: its two mode chips, the separator field and its two buttons. */
object GeneratorLabels {
    val passwordChipLabel: @Composable () -> Unit = { Text(stringResource(R.string.vault_gen_password)) }
    val passphraseChipLabel: @Composable () -> Unit = { Text(stringResource(R.string.vault_gen_passphrase)) }
    val separatorLabel: @Composable () -> Unit = { Text(stringResource(R.string.vault_gen_separator)) }
    /**
     * The two button contents take a RowScope receiver, matching a button's content slot; the
     * three labels above take none.
     */
    val regenerateButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.regenerate)) }
    val useButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.use)) }
}
