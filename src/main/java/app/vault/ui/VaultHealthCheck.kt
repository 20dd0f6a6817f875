/*
 * Queries vault health into healthState; a failure is shown through showFailure with the general
 * error scope.
 */
package app.vault.ui

import app.vault.ErrorScope
import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.VaultApi

internal suspend fun VaultViewModel.checkHealth() {
    when (val result = VaultApi.health()) {
        is ApiResult.Ok -> healthState.value = result.value
        is ApiResult.Fail ->
            showFailure(
                result,
                scope = ErrorScope.GENERAL,
            )
    }
}
