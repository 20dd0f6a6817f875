/*
 * Fetches an entry by id into detailState on success; a failure goes to
 * ErrorViewModel.reportFailure instead.
 */
package app.vault.ui

import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.VaultApi

internal suspend fun VaultViewModel.loadEntry(id: String) {
    when (val result = VaultApi.get(id)) {
        is ApiResult.Ok -> detailState.value = result.value
        is ApiResult.Fail -> ErrorViewModel.reportFailure(this, result)
    }
}
