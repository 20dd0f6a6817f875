// Copying picked documents into the app's cache and cache files out to picked documents: imports,
// exports and attachments.
package app.vault2

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import app.ui.vault.VaultUi
import java.io.File
import java.io.IOException

/** Outcome of copying a picked document into the app's cache. */
sealed interface FileReadResult

object FileTooLarge : FileReadResult

object FileUnreadable : FileReadResult

/** Copies [uri] into a new cache file named by [suffix], up to [limit] bytes. */
fun readToTempFile(context: Context, suffix: String, uri: Uri, limit: Long): FileReadResult {
    val file = try {
        VaultUi.createTempFile(context, suffix)
    } catch (e: IOException) {
        return FileUnreadable
    }
    try {
        val input = context.contentResolver.openInputStream(uri) ?: run {
            VaultUi.deleteSecurely(file)
            return FileUnreadable
        }
        var size = 0L
        input.use {
            file.outputStream().use { out ->
                val buf = ByteArray(64 * 1024)
                while (true) {
                    val n = input.read(buf)
                    if (n < 0) break
                    size += n
                    if (size > limit) {
                        out.close()
                        VaultUi.deleteSecurely(file)
                        return FileTooLarge
                    }
                    out.write(buf, 0, n)
                }
            }
        }
        return OkFileResult(file, size)
    } catch (e: Exception) {
        VaultUi.deleteSecurely(file)
        return FileUnreadable
    }
}

/** Writes [file] over the document at [uri]; false when it can't be written. */
fun copyToUri(context: Context, uri: Uri, file: File): Boolean = try {
    val out = context.contentResolver.openOutputStream(uri, "wt")
    if (out == null) {
        false
    } else {
        out.use { stream -> file.inputStream().use { it.copyTo(stream) } }
        true
    }
} catch (e: IOException) {
    false
} catch (e: SecurityException) {
    false
}

/** Removes the document created for an export or a saved attachment that failed, so no empty file is left behind. */
fun deleteDocument(context: Context, uri: Uri) {
    try {
        DocumentsContract.deleteDocument(context.contentResolver, uri)
    } catch (e: Exception) {
    }
}
