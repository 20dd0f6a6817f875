package app.vault.ui

import androidx.compose.runtime.MutableState
import app.vault2.AppLifecycleTracker
import cloud.ralvifen.password.core.VaultCreds
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Builds the pending import from the form, clears the form, then hands a dated file name to
 * confirmAction.
 */
class BackupExporter(
    private val viewModel: BackupViewModel,
    private val confirmAction: androidx.activity.result.ActivityResultLauncher<String>,
    private val action: MutableState<Boolean>,
    private val password: MutableState<String>,
    private val keyfile: MutableState<KeyFile?>,
    private val username2: MutableState<String>,
    private val keyfile2: MutableState<KeyFile?>,
    private val password2: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        action.value = false
        // Must run before the clears below, which would otherwise leave empty credentials.
        viewModel.pendingImport =
            EncryptedExportFormat(
                primaryCredentials =
                    VaultCreds(
                        password.value,
                        keyfile.value?.bytes,
                    ),
                remoteCredentials =
                    VaultCreds(
                        username2.value,
                        keyfile2.value?.bytes,
                    ),
            )
        // The clears only reset the form states. VaultCreds already holds the read values.
        // password2 is cleared although it is not read.
        password.value = ""
        keyfile.value = null
        username2.value = ""
        password2.value = ""
        keyfile2.value = null
        AppLifecycleTracker.recordForegroundTime()
        // Uses the device's local date as eight digits, year, month, day, with no separators, for
        // example 密码库备份-yyyyMMdd.kdbx.
        val date = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE)
        confirmAction.launch("密码库备份-$date.kdbx")
    }
}
