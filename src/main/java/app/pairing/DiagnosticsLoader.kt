/*
 * Puts the diagnostics text into diagnosticsState, or the failure message when the call fails, so
 * a failure also replaces the earlier text.
 */
package app.pairing

import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.CoreApi

suspend fun loadDiagnostics(owner: PairingViewModel) {
    owner.diagnosticsState.value =
        when (val r = CoreApi.diagnostics()) {
            is ApiResult.Ok -> r.value
            is ApiResult.Fail -> r.message
            else -> throw NoWhenBranchMatchedException()
        }
}
