/*
 * Every property is one composable lambda, created once with the object and reused on each
 * composition. Each lambda draws exactly one Text. That Text is either a literal string in
 * bodyMedium style or a string from R.string with the default style.
 */
package app.vault.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cloud.ralvifen.password.R

// The change-password, export and import screens' composable lambdas: warning cards, button labels
// and the titles of the result dialogs.
object SettingsComposables {
    /**
     * The receiver type decides where a lambda can go. ColumnScope lambdas fit only column-scoped
     * slots, and RowScope lambdas fit row-scoped slots such as a Button's content. The lambdas
     * with no receiver fit any composable slot.
     */
    val changePasswordWarning: @Composable ColumnScope.() -> Unit = {
        Text(
            "更换主密码后，旧的备份和导出的副本仍需要旧主密码才能打开。",
            style = MaterialTheme.typography.bodyMedium,
        )
    }

    val backupExportButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.vault_export_encrypted))
    }

    val csvWarningContent: @Composable ColumnScope.() -> Unit = {
        Text(
            "明文 CSV 不加密，任何拿到文件的人都能看到全部密码。只在迁移到别的密码管理器时使用。",
            style = MaterialTheme.typography.bodyMedium,
        )
    }

    val csvExportButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.vault_export_csv))
    }

    /**
     * This one and importDialogConfirm take no receiver, so they match slots typed as plain
     * composable lambdas.
     */
    val exportDialogConfirm: @Composable () -> Unit = {
        Text(stringResource(R.string.vault_page_export))
    }

    val importWarningContent: @Composable ColumnScope.() -> Unit = {
        Text("导入前会自动备份当前密码库。", style = MaterialTheme.typography.bodyMedium)
    }

    /**
     * The three import button labels here and below all show vault_import_do, so changing that one
     * string changes all three buttons.
     */
    val restoreButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.vault_import_do))
    }

    val bitwardenImportButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.vault_import_do))
    }

    val csvImportButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.vault_import_do))
    }

    val importDialogConfirm: @Composable () -> Unit = {
        Text(stringResource(R.string.vault_page_import))
    }

    val clearKeyFileLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.key_file_clear))
    }
}
