/*
 * Exports the vault in two stages: the core writes an encrypted or CSV export to a temp file, then
 * that file is copied on the IO dispatcher to the user-picked URI. The loading flag brackets the
 * whole run, and the temp file is wiped in finally on every path. The chosen target document is
 * deleted whenever the core export or the copy fails.
 */
package app.vault.ui

import android.net.Uri
import app.ui.vault.VaultUi
import app.vault.ErrorScope
import app.vault2.copyToUri
import app.vault2.deleteDocument
import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.VaultApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 导出：核心先把库导出到临时文件，再拷贝到用户选的 URI → 提示 → 重新加载。
 * 导出失败或写入 URI 失败时清理目标。临时源文件在 finally 中
 * deleteSecurely 清除，含异常路径。
 */
internal suspend fun exportCoroutine(
    controller: BackupViewModel,
    format: ExportFormat,
    uri: Uri,
) {
    controller.loadingSource.value = true
    // The extension follows the format: CSV gets csv and any other format gets kdbx.
    val temp = VaultUi.createTempFile(
        controller.app,
        if (format is CsvExportFormat) "csv" else "kdbx",
    )
    try {
        // Only the encrypted format passes the file's own credentials; the last argument is null.
        val result = when (format) {
            is EncryptedExportFormat -> VaultApi.exportFile(
                temp.absolutePath,
                format.password,
                format.remoteCredentials,
                null,
            )
            is CsvExportFormat -> VaultApi.exportCsv(
                temp.absolutePath,
                format.password,
            )
        }
        when (result) {
            is ApiResult.Ok -> {
                val copied = withContext(Dispatchers.IO) { copyToUri(controller.app, uri, temp) }
                // A false result means the copy did not complete, so the else branch deletes the
                // target and no partial file is left.
                if (copied) {
                    controller.showMessage("已导出")
                    // The short notice comes first, then a format-specific warning is set; CSV
                    // gets a plaintext warning because its passwords are not encrypted.
                    controller.messageSource.value = if (format is CsvExportFormat) {
                        "已导出为明文 CSV。里面的密码没有加密，用完请立即删除这个文件。"
                    } else {
                        "已导出加密副本。请记住导出时设置的密码，并把文件放在安全的地方。"
                    }
                    controller.loadBackups()
                } else {
                    withContext(Dispatchers.IO) { deleteDocument(controller.app, uri) }
                    controller.showMessage("无法写入所选位置")
                }
            }
            is ApiResult.Fail -> {
                // The URI target is deleted here too, so a failed core export leaves no document
                // at the chosen location.
                withContext(Dispatchers.IO) { deleteDocument(controller.app, uri) }
                controller.showFailure(result, ErrorScope.EXPORT)
            }
        }
    } finally {
        VaultUi.deleteSecurely(temp)
        controller.loadingSource.value = false
    }
}
