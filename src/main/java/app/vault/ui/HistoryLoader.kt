/*
 * Fetches an entry's history by id into historyState on success; a failure goes to
 * ErrorViewModel.reportFailure instead.
 */
package app.vault.ui

import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.VaultApi

internal suspend fun VaultViewModel.loadHistory(id: String) {
    when (val result = VaultApi.history(id)) {
        is ApiResult.Ok -> historyState.value = result.value
        is ApiResult.Fail -> ErrorViewModel.reportFailure(this, result)
    }
}
