/*
 * Attaches a file the user picked to a vault item. The file is copied off the main thread into a
 * size-limited temporary file, and that file's path is handed to VaultApi.attachAdd. The temporary
 * copy is then deleted securely, and each outcome is reported through the view model.
 */
package app.vault.ui

import android.net.Uri
import app.ui.vault.VaultUi
import app.vault.ErrorScope
import app.vault.VaultUtils
import app.vault2.FileTooLarge
import app.vault2.FileUnreadable
import app.vault2.OkFileResult
import app.vault2.readToTempFile
import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.VaultApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun attachFileAction(viewModel: VaultViewModel, uri: Uri, itemId: String) {
    // The sanitized name is the one both stored with the attachment and shown in the success
    // message.
    val name = VaultUtils.sanitizeFileName(VaultUi.getDisplayName(viewModel.app, uri))
    // Copies the picked file into a temporary "att" file, limited to 5 MiB
    when (val f = withContext(Dispatchers.IO) { readToTempFile(viewModel.app, "att", uri, 5242880L) }) {
        is OkFileResult -> try {
            // attachAdd gets only the temp file's path, so the copy must still exist during this
            // call.
            when (val add = VaultApi.attachAdd(itemId, name, f.file.absolutePath)) {
                is ApiResult.Ok -> {
                    viewModel.showMessage("已添加附件“$name”")
                    viewModel.selectEntry(itemId)
                }
                is ApiResult.Fail -> viewModel.showFailure(add, ErrorScope.GENERAL)
            }
        } finally {
            // Runs on success, API failure or an exception, so the temporary copy is removed in
            // every case.
            VaultUi.deleteSecurely(f.file)
        }

        // Oversized or unreadable files never reach the API; the user only sees a message.
        FileTooLarge -> viewModel.showMessage("附件不能超过 5 MiB")
        FileUnreadable -> viewModel.showMessage("无法读取所选文件")
    }
}
