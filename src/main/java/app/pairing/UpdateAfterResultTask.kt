/*
 * Runs an update call, emits its failure message, then refreshes the view model's update status
 * from CoreApi.
 */
package app.pairing

import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.CoreApi

class UpdateAfterResultTask(
    private val source: suspend () -> ApiResult<*>,
    private val viewModel: PairingViewModel
) {
    suspend fun invoke() {
        // If source throws, the exception propagates and the status refresh below never runs.
        val result = source()
        if (result is ApiResult.Fail) {
            viewModel.messages.tryEmit(result.message)
        }
        // The refresh runs after success or failure alike, so the shown status follows either
        // outcome.
        val statusResult = CoreApi.updateStatus()
        // A failed refresh keeps the previous status and emits nothing.
        if (statusResult is ApiResult.Ok) {
            viewModel.updateStatusState.value = statusResult.value
        }
    }
}

/** Runs [callback], a continuation-style update task, then refreshes the update status. */
@Suppress("UNCHECKED_CAST")
suspend fun runUpdateCall(callback: (Any?) -> Any?, viewModel: PairingViewModel) =
    UpdateAfterResultTask(callback as suspend () -> ApiResult<*>, viewModel).invoke()
