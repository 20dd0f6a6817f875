package app.vault.ui

import activityresult.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import app.vault2.AppLifecycleTracker
import cloud.ralvifen.password.core.VaultCreds
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Builds the pending export from the form, clears the form, then hands a dated file name to
 * launcher.
 */
class BackupExporter(
    private val viewModel: BackupViewModel,
    private val launcher: androidx.activity.result.ActivityResultLauncher<String>,
    private val dialogOpen: MutableState<Boolean>,
    private val vaultPassword: MutableState<String>,
    private val vaultKeyFile: MutableState<KeyFile?>,
    private val backupPassword: MutableState<String>,
    private val backupKeyFile: MutableState<KeyFile?>,
    private val backupConfirm: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        dialogOpen.value = false
        // Must run before the clears below, which would otherwise leave empty credentials.
        viewModel.pendingExport =
            EncryptedExportFormat(
                primaryCredentials =
                    VaultCreds(
                        vaultPassword.value,
                        vaultKeyFile.value?.bytes,
                    ),
                remoteCredentials =
                    VaultCreds(
                        backupPassword.value,
                        backupKeyFile.value?.bytes,
                    ),
            )
        // The clears only reset the form states. VaultCreds already holds the read values.
        // backupConfirm is cleared although it is not read.
        vaultPassword.value = ""
        vaultKeyFile.value = null
        backupPassword.value = ""
        backupConfirm.value = ""
        backupKeyFile.value = null
        AppLifecycleTracker.recordForegroundTime()
        // Uses the device's local date as eight digits, year, month, day, with no separators, for
        // example 密码库备份-yyyyMMdd.kdbx.
        val date = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE)
        launcher.launch("密码库备份-$date.kdbx")
    }
}

/**
 * The export screen's encrypted-copy confirm action, built from its form state: the vault
 * credentials, the copy's password and key file, and the file launcher.
 */
@Suppress("UNCHECKED_CAST")
internal fun BackupExporter(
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
    launcher as androidx.activity.result.ActivityResultLauncher<String>,
    dialogOpen as MutableState<Boolean>,
    vaultPassword as MutableState<String>,
    vaultKeyFile as MutableState<KeyFile?>,
    backupPassword as MutableState<String>,
    backupKeyFile as MutableState<KeyFile?>,
    backupConfirm as MutableState<String>,
)
