/*
 * The confirm action of an entry's delete or restore dialog. Mode 0 closes the dialog and launches
 * DeleteEntryCoroutine for the entry's id. Any other mode closes it and launches RestoreEntry.
 * Each passes an UnlockViewModelAction, kind 4 for delete and 5 for restore, as onDone. Both run
 * in the view model's scope.
 */
package app.vault.ui

import androidx.lifecycle.viewModelScope
import app.async.CoroutineLauncher
import app.messages.setFlag
import androidx.compose.runtime.MutableState
import cloud.ralvifen.password.core.VaultEntryDetail

class DeleteOrRestoreEntry(
    val viewModel: VaultViewModel,
    val entry: VaultEntryDetail,
    val showDialog: MutableState<Boolean>,
    val unlockVm: UnlockViewModel,
    val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                showDialog.value = false
                val id = entry.id
                val onDone = UnlockViewModelAction(unlockVm, 4)
                CoroutineLauncher.launch(viewModel.viewModelScope, null, null, DeleteEntryCoroutine(id, viewModel, onDone, null), 3)
            }

            else -> {
                showDialog setFlag false
                val id = entry.id
                val onDone = UnlockViewModelAction(unlockVm, 5)
                CoroutineLauncher.launch(viewModel.viewModelScope, null, null, RestoreEntry(id, viewModel, onDone, null), 3)
            }
        }
    }
}
