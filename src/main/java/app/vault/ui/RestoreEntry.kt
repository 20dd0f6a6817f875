/*
 * Restores an entry through the vault API. On success it shows a message, calls increment and then
 * onDone. On failure it only shows the error, and onDone is not called.
 */
package app.vault.ui

import app.vault.ErrorScope
import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.VaultApi

/** Restore an entry. */
internal suspend fun restoreEntry(vm: VaultViewModel, id: String, onDone: () -> Unit) {
    when (val result = VaultApi.restoreEntry(id)) {
        is ApiResult.Ok -> {
            vm.showMessage("已恢复")
            vm.increment()
            onDone()
        }
        is ApiResult.Fail -> vm.showFailure(result, ErrorScope.GENERAL)
    }
}
