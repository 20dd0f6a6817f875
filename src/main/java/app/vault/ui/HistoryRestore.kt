/*
 * Restores an entry to an older version through the vault API. On success it shows a message,
 * calls increment, reselects the entry and reloads its history. On failure it shows the error
 * under the general scope.
 */
package app.vault.ui

import androidx.lifecycle.viewModelScope
import app.vault.ErrorScope
import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.VaultApi
import kotlinx.coroutines.launch

/** Restore live entry to a historical version (current becomes new history row). */
internal suspend fun historyRestore(vm: VaultViewModel, id: String, versionId: Int) {
    when (val rr = VaultApi.historyRestore(id, versionId)) {
        is ApiResult.Ok -> {
            vm.showMessage("已恢复到旧版本，当前版本进入历史")
            vm.increment()
            vm.selectEntry(id)
            // History is loaded in a coroutine launched on the view model's scope, so this
            // function returns without waiting for it.
            vm.viewModelScope.launch {
                vm.loadHistory(id)
            }
        }
        is ApiResult.Fail -> vm.showFailure(rr, ErrorScope.GENERAL)
    }
}
