/*
 * Holds ready-made button content. Each value is a composable lambda with a RowScope receiver,
 * which is the shape Material 3 buttons take for their content slot, and each one draws a single
 * Text from a string resource. Every value is a val in an object, so each lambda is built once and
 * the same instance is handed out on every read. Callers therefore pass a fixed reference rather
 * than a new lambda on each recomposition.
 */
package app.pairing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cloud.ralvifen.password.R

/**
 * The text is looked up with stringResource when a lambda is composed, not when the object is
 * created, so each composition shows the string for the current configuration, such as the current
 * locale.
 */
internal object ButtonComposables {
    /**
     * Draws nothing, so a button given this value has an empty content row; it fits slots that
     * need a value but no label.
     */
    val noopContent: (@Composable RowScope.() -> Unit) = {}
    val continueLabel: (@Composable RowScope.() -> Unit) =
        @Composable { Text(text = stringResource(id = R.string.vault_action_continue)) }
    val nextLabel: (@Composable RowScope.() -> Unit) =
        @Composable { Text(text = stringResource(id = R.string.init_next_post_password)) }
    val openLabel: (@Composable RowScope.() -> Unit) =
        @Composable { Text(text = stringResource(id = R.string.vault_action_open)) }
    val pairComputerLabel: (@Composable RowScope.() -> Unit) =
        @Composable { Text(text = stringResource(id = R.string.init_pair_pc)) }
    val cancelLabel: (@Composable RowScope.() -> Unit) =
        @Composable { Text(text = stringResource(id = R.string.vault_action_cancel)) }
    val openPhoneAppLabel: (@Composable RowScope.() -> Unit) =
        @Composable { Text(text = stringResource(id = R.string.init_open_phone_app)) }
    val dataNotSeenLabel: (@Composable RowScope.() -> Unit) =
        @Composable { Text(text = stringResource(id = R.string.init_we_do_not_see_your_data)) }
    val whyLabel: (@Composable RowScope.() -> Unit) =
        @Composable { Text(text = stringResource(id = R.string.init_why)) }
    val doNotSaveLabel: (@Composable RowScope.() -> Unit) =
        @Composable { Text(text = stringResource(id = R.string.vault_entry_field_do_not_save)) }
    val writeDownRecoveryLabel: (@Composable RowScope.() -> Unit) =
        @Composable { Text(text = stringResource(id = R.string.init_recovery_password_writing_down)) }
    val openCameraLabel: (@Composable RowScope.() -> Unit) =
        @Composable { Text(text = stringResource(id = R.string.gen_open_camera)) }
    val wroteItDownLabel: (@Composable RowScope.() -> Unit) =
        @Composable { Text(text = stringResource(id = R.string.init_i_wrote_it_down)) }
    /**
     * Shows the same string as continueLabel but is a separate lambda instance, as are the
     * other vault_action_continue entries.
     */
    val secondContinueLabel: (@Composable RowScope.() -> Unit) =
        @Composable { Text(text = stringResource(id = R.string.vault_action_continue)) }
    val pairPhoneLabel: (@Composable RowScope.() -> Unit) =
        @Composable { Text(text = stringResource(id = R.string.init_pair_phone)) }
    /**
     * Shows the same string as dataNotSeenLabel but is a separate instance, so a reference
     * comparison between the two is false even though both render identically.
     */
    val secondDataNotSeenLabel: (@Composable RowScope.() -> Unit) =
        @Composable { Text(text = stringResource(id = R.string.init_we_do_not_see_your_data)) }
    val thirdContinueLabel: (@Composable RowScope.() -> Unit) =
        @Composable { Text(text = stringResource(id = R.string.vault_action_continue)) }
    val fourthContinueLabel: (@Composable RowScope.() -> Unit) =
        @Composable { Text(text = stringResource(id = R.string.vault_action_continue)) }
    val enterManuallyLabel: (@Composable RowScope.() -> Unit) =
        @Composable { Text(text = stringResource(id = R.string.enter_manually)) }
    val scanVaultQrLabel: (@Composable RowScope.() -> Unit) =
        @Composable { Text(text = stringResource(id = R.string.gen_scan_vault_qr)) }
    /**
     * Like every entry here, it takes no parameters, so a button that needs different text needs a
     * new entry in this object rather than an argument.
     */
    val linkDeviceLabel: (@Composable RowScope.() -> Unit) =
        @Composable { Text(text = stringResource(id = R.string.pair_link_device)) }
}
