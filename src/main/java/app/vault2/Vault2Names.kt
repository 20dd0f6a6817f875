// The result families of quick unlock and of file reads, and the file helpers of imports, exports
// and attachments.
package app.vault2

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import app.ui.vault.VaultUi
import cloud.ralvifen.password.core.CoreEvent
import cloud.ralvifen.password.core.VaultCreds
import java.io.File
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

/** Outcome of the quick-unlock prompt. */
sealed interface QuickUnlockResult

/** The prompt passed and the stored credentials were decrypted. */
class QuickUnlockSucceeded(val creds: VaultCreds) : QuickUnlockResult {
    override fun toString() = "QuickUnlockSucceeded"
}

/** The prompt was dismissed. */
object QuickUnlockCancelled : QuickUnlockResult

/**
 * Quick unlock can't be used: no stored secret, an invalidated key (a changed fingerprint or face
 * enrolment) or a secret that no longer decrypts.
 */
object VaultUnit : QuickUnlockResult

typealias QuickUnlockFailed = VaultUnit

/** Outcome of turning quick unlock on. */
sealed interface QuickSetupResult

/** The credentials were encrypted and stored. */
object QuickSetupSaved : QuickSetupResult

/** The prompt was dismissed. */
object QuickSetupCancelled : QuickSetupResult

/** Outcome of copying a picked document into the app's cache. */
sealed interface FileReadResult

object FileTooLarge : FileReadResult

object FileUnreadable : FileReadResult

/** An unlock request from the unlock screen. */
sealed interface UnlockEvent

class CredentialsUnlock(val creds: VaultCreds) : UnlockEvent {
    override fun toString() = "CredentialsUnlock"
}

/** Core events that end the session or change the vault's data. */
object AppReadyEvent : FlowCollector<CoreEvent> {
    override suspend fun emit(value: CoreEvent) {
        when (value) {
            is CoreEvent.VaultLocked -> AppLifecycleTracker.wipeVault("core")
            is CoreEvent.VaultChanged -> AppLifecycleTracker.incrementStartedCount()
            else -> Unit
        }
    }
}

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

/** Removes the document created for an export that failed, so no empty file is left behind. */
fun discardExportTarget(context: Context, uri: Uri) {
    try {
        DocumentsContract.deleteDocument(context.contentResolver, uri)
    } catch (e: Exception) {
    }
}

/** Writes a fetched attachment to the picked document. */
fun writeAttachment(context: Context, uri: Uri, file: File): Boolean = copyToUri(context, uri, file)

/** Removes the document created for an attachment that could not be saved. */
fun finishSaveAttempt(context: Context, uri: Uri) = discardExportTarget(context, uri)
