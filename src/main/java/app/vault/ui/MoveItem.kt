/*
 * Moves an entry with VaultApi.move; on success it calls increment and reselects fromId, and on
 * failure it shows a general-scope error.
 */
package app.vault.ui

import app.vault.ErrorScope
import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.VaultApi

internal suspend fun VaultViewModel.moveItem(fromId: String, toId: String) {
    when (val result = VaultApi.move(fromId, toId)) {
        is ApiResult.Ok -> {
            increment()
            selectEntry(fromId)
        }
        is ApiResult.Fail ->
            showFailure(
                result,
                scope = ErrorScope.GENERAL,
            )
    }
}
