/*
 * Holds composable lambdas as fields Java code can read. buttonContent0 to buttonContent21 each
 * draw one string resource as the label text of a RowScope. buttonContent22 to buttonContent25 map
 * a String to a String. Several labels repeat as separate fields: confirm in 1 and 3, lock_now in
 * 8 and 15, create in 14 and 19, and cancel in 16, 17 and 18.
 */
package app.vault.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.vault.StrengthLabels
import cloud.ralvifen.password.R

// Shared composable lambdas: button labels and label formatters.
object LabelLambdas {
    @JvmField
    val buttonContent0: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.export_csv))
    }

    @JvmField
    val buttonContent1: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.confirm))
    }

    @JvmField
    val buttonContent2: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.new_entry))
    }

    @JvmField
    val buttonContent3: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.confirm))
    }

    @JvmField
    val buttonContent4: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.import_backup))
    }

    @JvmField
    val buttonContent5: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.encrypted_backup))
    }

    @JvmField
    val buttonContent6: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.keep))
    }

    @JvmField
    val buttonContent7: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.change_master_password))
    }

    @JvmField
    val buttonContent8: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.lock_now))
    }

    @JvmField
    val buttonContent9: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.clear_clipboard))
    }

    @JvmField
    val buttonContent10: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.rescan_devices))
    }

    @JvmField
    val buttonContent11: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.rescan))
    }

    @JvmField
    val buttonContent12: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.download))
    }

    @JvmField
    val buttonContent13: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.vault_later))
    }

    @JvmField
    val buttonContent14: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.create))
    }

    @JvmField
    val buttonContent15: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.lock_now))
    }

    /**
     * This is the first of three cancel labels. buttonContent17 and buttonContent18 draw the same
     * text but are separate lambda objects.
     */
    @JvmField
    val buttonContent16: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel))
    }

    @JvmField
    val buttonContent17: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel))
    }

    @JvmField
    val buttonContent18: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel))
    }

    @JvmField
    val buttonContent19: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.create))
    }

    @JvmField
    val buttonContent20: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.copy_token))
    }

    @JvmField
    val buttonContent21: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.copy_username))
    }

    /**
     * A formatter rather than a label. It returns whatever StrengthLabels.strengthLabel gives for
     * the text.
     */
    @JvmField
    val buttonContent22: @Composable (String) -> String = { button ->
        StrengthLabels.strengthLabel(button)
    }

    /**
     * Puts the text into entries_count as its one format argument. For example, "12" fills the
     * resource's placeholder.
     */
    @JvmField
    val buttonContent23: @Composable (String) -> String = { button ->
        stringResource(R.string.entries_count, button)
    }

    /**
     * Returns its argument unchanged, so "abc" stays "abc".
     */
    @JvmField
    val buttonContent24: @Composable (String) -> String = { button ->
        button
    }

    /**
     * The same identity mapping as buttonContent24, held as a separate object.
     */
    @JvmField
    val buttonContent25: @Composable (String) -> String = { button ->
        button
    }
}
