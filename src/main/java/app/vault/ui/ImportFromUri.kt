package app.vault.ui

import android.content.Context
import android.net.Uri
import app.messages.appendImportedText
import androidx.compose.runtime.MutableState
import cloud.ralvifen.password.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads the text behind [uri] off the main thread and passes it on, or reports an error when there is none. */
private suspend fun importFromUri(
    context: Context,
    isImportingState: MutableState<Boolean>,
    uri: Uri,
    importErrorState: MutableState<String?>,
    importSuccessState: MutableState<String?>,
) {
    isImportingState.value = true
    // The read runs on the IO dispatcher so the caller's thread is not blocked.
    val contents = withContext(Dispatchers.IO) {
        readUriText(context, uri)
    }
    isImportingState.value = false
    // Unreadable (null) contents and blank contents both count as having nothing to import.
    if (contents != null && !contents.isBlank()) {
        appendImportedText(context, importSuccessState, importErrorState, contents)
    } else {
        importErrorState.value = context.getString(R.string.vault_import_success)
    }
}

/** The read of a picked OTP file or image, launched as a block. */
class ImportFromUri(
    private val context: Context,
    private val isImportingState: MutableState<Boolean>,
    private val uri: Uri,
    private val importErrorState: MutableState<String?>,
    private val importSuccessState: MutableState<String?>,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        importFromUri(context, isImportingState, uri, importErrorState, importSuccessState)
}
