package app.pairing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cloud.ralvifen.password.R

/**
 * Each label is held as a val so callers pass the same lambda instance on every recomposition
 * instead of allocating a new one.
 */
internal object ButtonComposables {
    /**
     * Renders nothing, for button slots that carry no label.
     */
    val noopContent: (@Composable RowScope.() -> Unit) = {}
    /**
     * The RowScope receiver matches the content slot of Material3 buttons, so these can be passed
     * straight in as button content. stringResource resolves during composition, so a locale
     * change relabels the button on the next recomposition.
     */
    val textButtonContent1: (@Composable RowScope.() -> Unit) =
        @Composable { Text(text = stringResource(id = R.string.vault_action_continue)) }
    val buttonContent1: (@Composable RowScope.() -> Unit) =
        @Composable { Text(text = stringResource(id = R.string.init_next_post_password)) }
    val outlinedButtonContent1: (@Composable RowScope.() -> Unit) =
        @Composable { Text(text = stringResource(id = R.string.vault_action_open)) }
    val outlinedButtonContent2: (@Composable RowScope.() -> Unit) =
        @Composable { Text(text = stringResource(id = R.string.init_pair_pc)) }
    val outlinedButtonContent3: (@Composable RowScope.() -> Unit) =
        @Composable { Text(text = stringResource(id = R.string.vault_action_cancel)) }
    val outlinedButtonContent4: (@Composable RowScope.() -> Unit) =
        @Composable { Text(text = stringResource(id = R.string.init_open_phone_app)) }
    val textButtonContent2: (@Composable RowScope.() -> Unit) =
        @Composable { Text(text = stringResource(id = R.string.init_we_do_not_see_your_data)) }
    val buttonContent2: (@Composable RowScope.() -> Unit) =
        @Composable { Text(text = stringResource(id = R.string.init_why)) }
    val outlinedButtonContent5: (@Composable RowScope.() -> Unit) =
        @Composable { Text(text = stringResource(id = R.string.vault_entry_field_do_not_save)) }
    val textButtonContent3: (@Composable RowScope.() -> Unit) =
        @Composable { Text(text = stringResource(id = R.string.init_recovery_password_writing_down)) }
    val textButtonContent4: (@Composable RowScope.() -> Unit) =
        @Composable { Text(text = stringResource(id = R.string.gen_open_camera)) }
    val textButtonContent5: (@Composable RowScope.() -> Unit) =
        @Composable { Text(text = stringResource(id = R.string.init_i_wrote_it_down)) }
    /**
     * Shows the same string as textButtonContent1 but is a separate lambda instance, as are the
     * other vault_action_continue entries.
     */
    val textButtonContent6: (@Composable RowScope.() -> Unit) =
        @Composable { Text(text = stringResource(id = R.string.vault_action_continue)) }
    val textButtonContent7: (@Composable RowScope.() -> Unit) =
        @Composable { Text(text = stringResource(id = R.string.init_pair_phone)) }
    val textButtonContent8: (@Composable RowScope.() -> Unit) =
        @Composable { Text(text = stringResource(id = R.string.init_we_do_not_see_your_data)) }
    val textButtonContent9: (@Composable RowScope.() -> Unit) =
        @Composable { Text(text = stringResource(id = R.string.vault_action_continue)) }
    val textButtonContent10: (@Composable RowScope.() -> Unit) =
        @Composable { Text(text = stringResource(id = R.string.vault_action_continue)) }
    val textButtonContent11: (@Composable RowScope.() -> Unit) =
        @Composable { Text(text = stringResource(id = 2131689587)) }
    val textButtonContent12: (@Composable RowScope.() -> Unit) =
        @Composable { Text(text = stringResource(id = R.string.gen_scan_vault_qr)) }
    val buttonContent3: (@Composable RowScope.() -> Unit) =
        @Composable { Text(text = stringResource(id = R.string.pair_link_device)) }
}
