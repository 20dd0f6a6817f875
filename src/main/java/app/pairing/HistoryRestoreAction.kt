package app.pairing

import androidx.lifecycle.viewModelScope
import app.vault.ui.VaultViewModel
import app.vault.ui.historyRestore
import cloud.ralvifen.password.core.VaultEntryDetail
import cloud.ralvifen.password.core.VaultHistoryVersion
import kotlinx.coroutines.launch

/**
 * Restores the entry [detail] to the history [version] (the history row's button; kind 7, the only
 * one built). [viewModel] is the vault's VaultViewModel.
 */
class HistoryRestoreAction(
    private val viewModel: Any?,
    private val detail: VaultEntryDetail,
    private val version: VaultHistoryVersion,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : () -> Unit {
    override fun invoke() {
        val vm = viewModel as VaultViewModel
        vm.viewModelScope.launch { historyRestore(vm, detail.id, version.index) }
    }
}
