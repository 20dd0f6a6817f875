/*
 * Handles a result for one vault entry, and kind selects how the result is read. With kind 0 it
 * saves a picked Uri as an attachment under the key stored in pendingKeyState. Any other kind
 * moves the entry to the folder name it receives.
 */
package app.vault.ui

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import cloud.ralvifen.password.core.VaultEntryDetail
import kotlinx.coroutines.launch

internal class EntryActionCallback(
    private val kind: Int,
    private val viewModel: VaultViewModel,
    private val detail: VaultEntryDetail,
    private val pendingKeyState: MutableState<Any?>,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // The key is cleared before the null checks, so a null uri still discards the
                // pending key.
                val uri = arg as Uri?
                val key = pendingKeyState.value as String?
                pendingKeyState.value = null
                if (uri != null && key != null) {
                    viewModel.viewModelScope.launch {
                        saveAttachment(viewModel, detail.id, key, uri)
                    }
                }
            }
            else -> {
                val folder = arg as String
                pendingKeyState.value = false
                viewModel.viewModelScope.launch { viewModel.moveItem(detail.id, folder) }
            }
        }
    }
}
