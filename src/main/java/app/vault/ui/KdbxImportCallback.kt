package app.vault.ui

import android.net.Uri
import androidx.compose.runtime.MutableState
import cloud.ralvifen.password.core.VaultCreds

/**
 * Mode 0 receives the picked file and opens the credentials prompt;
 * any other mode receives the credentials and imports the pending file as kdbx.
 */
class KdbxImportCallback(
    private val vm: BackupViewModel,
    private val promptOpen: MutableState<Boolean>,
    private val mode: Int,
) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                // A cancelled pick arrives as null and leaves all state unchanged.
                val uri = arg as Uri?
                if (uri != null) {
                    // The file waits on the view model until credentials arrive.
                    vm.pendingUri = uri
                    promptOpen.value = true
                }
            }
            else -> {
                val creds = arg as VaultCreds
                // The prompt closes even when no file is pending.
                promptOpen.value = false
                val kdbxUri = vm.pendingUri
                if (kdbxUri != null) {
                    // Cleared before importing, so a repeated callback cannot import the same file
                    // again.
                    vm.pendingUri = null
                    vm.importFromUri(kdbxUri, "kdbx", FileImportCoroutine(creds))
                }
            }
        }
    }
}

/** The import screen's .kdbx merge callback, built from its form state. */
@Suppress("UNCHECKED_CAST")
internal fun KdbxImportCallback(viewModel: BackupViewModel, promptOpen: MutableState<Any?>, mode: Int): (Any?) -> Unit =
    KdbxImportCallback(viewModel, promptOpen as MutableState<Boolean>, mode)
