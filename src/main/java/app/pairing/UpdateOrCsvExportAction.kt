/*
 * In the update form, it turns the step that resolveAction picks into one of two things: an
 * installer launch for a downloaded APK, or a task handed to PairingViewModel.runUpdateTask. It
 * then reports the install outcome through the message callback. In the export form, it reads the
 * typed name and key file from Compose state and stores them as the BackupViewModel's pending
 * export. It then clears the inputs and both Boolean flags before asking the file launcher for a
 * dated CSV. UpdateStatusContent creates the update form with kind 0.
 */
package app.pairing

import app.vault.ui.BackupViewModel
import app.vault.ui.CsvExportFormat
import app.vault.ui.KeyFile
import app.flow.StartStatus
import app.flow.UpdateState
import app.flow.UpdateStep
import app.vault2.AppLifecycleTracker
import cloud.ralvifen.password.core.VaultCreds
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Runs one of two actions picked by kind. Kind 0 installs, downloads or checks an update. Any
 * other kind builds a pending CSV export and opens the file launcher. The untyped fields are cast
 * differently for each kind.
 */
class UpdateOrCsvExportAction(
    private val target: Any,
    private val navigator: Any,
    private val context: Any,
    private val callback: Any,
    private val firstMessage: Any,
    private val secondMessage: Any,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val update = target as UpdateState
                val path = update.readyPath
                val viewModel = navigator as PairingViewModel
                when (update.resolveAction()) {
                    UpdateStep.INSTALL -> {
                        val appContext = context as Context
                        // Both paths are canonicalised, so the parent comparison is made after
                        // '..' segments and links are resolved.
                        val updatesDir = File(appContext.filesDir, "moonpassword/updates").canonicalFile
                        val apk = File(path).canonicalFile
                        // Only APKs placed directly in the updates directory may be installed
                        val status = if (apk.parentFile == updatesDir && apk.isFile) {
                            // A file in the updates folder that lacks the .apk suffix is reported
                            // the same way as a missing file.
                            if (apk.name.endsWith(".apk")) {
                                // Without install permission, it opens the unknown-sources setting
                                // for this package and sends no message. Nothing here retries, so
                                // the user has to start the action again after granting
                                // permission.
                                if (!appContext.packageManager.canRequestPackageInstalls()) {
                                    appContext.startActivity(
                                        Intent(
                                            "android.settings.MANAGE_UNKNOWN_APP_SOURCES",
                                            Uri.parse("package:" + appContext.packageName),
                                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    )
                                    StartStatus.NEEDS_PERMISSION
                                } else {
                                    // The URI comes from the FileProvider whose authority is the
                                    // package name plus ".updates". getUriForFile throws if that
                                    // provider does not cover the file.
                                    val uri = FileProvider.getUriForFile(
                                        appContext,
                                        appContext.packageName + ".updates",
                                        File(path),
                                    )
                                    appContext.startActivity(
                                        Intent("android.intent.action.VIEW")
                                            .setDataAndType(uri, "application/vnd.android.package-archive")
                                            .addFlags(268435457)
                                    )
                                    StartStatus.STARTED
                                }
                            } else {
                                StartStatus.MISSING_FILE
                            }
                        } else {
                            StartStatus.MISSING_FILE
                        }
                        // STARTED sends the first message and MISSING_FILE sends the second.
                        // NEEDS_PERMISSION stays silent because the settings screen is already
                        // open.
                        val onMessage = callback as (String) -> Unit
                        when (status) {
                            StartStatus.STARTED -> onMessage(firstMessage as String)
                            StartStatus.MISSING_FILE -> onMessage(secondMessage as String)
                            StartStatus.NEEDS_PERMISSION -> Unit
                        }
                    }
                    // Download and check do not run inline. Each is handed to the view model as a
                    // task object.
                    UpdateStep.DOWNLOAD -> viewModel.runUpdateTask(UpdateDownloadAction(1, null))
                    UpdateStep.CHECK -> viewModel.runUpdateTask(UpdateCheckAction(1, null))
                    UpdateStep.NONE -> Unit
                }
            }
            else -> {
                // In this form, the context slot holds a Boolean state, callback holds the name
                // input, firstMessage holds the key file and secondMessage holds another Boolean
                // state. The casts depend on that layout.
                val importing = context as MutableState<Boolean>
                importing.value = false
                val nameInput = callback as MutableState<String>
                val keyFile = firstMessage as MutableState<KeyFile?>
                // The credentials are captured before the inputs are cleared below. A missing key
                // file gives null bytes.
                val creds = VaultCreds(
                    nameInput.value,
                    keyFile.value?.bytes,
                )
                (target as BackupViewModel).pendingExport = CsvExportFormat(creds)
                // The name and key file are cleared only after the pending export holds its own
                // VaultCreds.
                nameInput.value = ""
                keyFile.value = null
                (secondMessage as MutableState<Boolean>).value = false
                AppLifecycleTracker.recordForegroundTime()
                // BASIC_ISO_DATE writes the date as eight digits, year then month then day. The
                // suggested name is the fixed prefix, a dash, those digits and .csv.
                val stamp = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE)
                (navigator as ActivityResultLauncher<String>).launch("密码库明文-$stamp.csv")
            }
        }
    }
}
