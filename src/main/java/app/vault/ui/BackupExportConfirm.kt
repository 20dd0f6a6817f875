package app.vault.ui

import activityresult.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState

/**
 * The export screen's encrypted-copy confirm action (BackupExporter): builds the pending export from
 * the vault credentials and the copy's password and key file, clears the form and opens the file
 * launcher.
 */
@Suppress("UNCHECKED_CAST")
internal fun BackupExportConfirm(
    viewModel: BackupViewModel,
    launcher: ManagedActivityResultLauncher,
    dialogOpen: MutableState<Any?>,
    vaultPassword: MutableState<Any?>,
    vaultKeyFile: MutableState<Any?>,
    backupPassword: MutableState<Any?>,
    backupKeyFile: MutableState<Any?>,
    backupConfirm: MutableState<Any?>,
): () -> Unit = BackupExporter(
    viewModel,
    launcher as ActivityResultLauncher<String>,
    dialogOpen as MutableState<Boolean>,
    vaultPassword as MutableState<String>,
    vaultKeyFile as MutableState<KeyFile?>,
    backupPassword as MutableState<String>,
    backupKeyFile as MutableState<KeyFile?>,
    backupConfirm as MutableState<String>,
)
