/*
 * Saves an attachment to a user-chosen Uri. It fetches the attachment into a temp file, copies
 * that file to the Uri, then reports the outcome through the view model.
 */
package app.vault.ui

import android.net.Uri
import app.vault.ErrorScope
import app.vault2.deleteDocument
import app.vault2.copyToUri
import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.VaultApi
import app.ui.vault.VaultUi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveAttachment(controller: VaultViewModel, attachmentId: String, fileName: String, uri: Uri) {
    val app = controller.app
    // The temp file is removed in the finally block. This happens on success, on failure, on an
    // exception and on cancellation.
    val tmpFile = VaultUi.createTempFile(app, "att")
    try {
        when (val result = VaultApi.attachGet(attachmentId, fileName, tmpFile.absolutePath)) {
            is ApiResult.Ok -> {
                // The blocking copy runs on the IO dispatcher. Both a false result and a failed
                // fetch end with deleteDocument.
                val written = withContext(Dispatchers.IO) { copyToUri(app, uri, tmpFile) }
                // The success message names fileName. A false copy result shows a different
                // message after deleting the document.
                if (written) controller.showMessage("\u5df2\u4fdd\u5b58\u9644\u4ef6\u201c$fileName\u201d")
                else { withContext(Dispatchers.IO) { deleteDocument(app, uri) }; controller.showMessage("\u65e0\u6cd5\u5199\u5165\u6240\u9009\u4f4d\u7f6e") }
            }
            is ApiResult.Fail -> { withContext(Dispatchers.IO) { deleteDocument(app, uri) }; controller.showFailure(result, ErrorScope.GENERAL) }
        }
    } finally { VaultUi.deleteSecurely(tmpFile) }
}
