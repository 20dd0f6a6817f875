package app.pairing

import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.CoreApi

class UpdateStatusLoader(
    private val viewModel: PairingViewModel
) {
    /**
     * A failed status fetch leaves updateStatusState untouched and raises no event.
     */
    suspend fun invoke() {
        val result = CoreApi.updateStatus()
        if (result is ApiResult.Ok) {
            viewModel.updateStatusState.value = result.value
        }
    }
}
