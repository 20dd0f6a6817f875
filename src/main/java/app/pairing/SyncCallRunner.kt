package app.pairing

import app.ui2.stringResIdForCode
import cloud.ralvifen.password.MoonPasswordApp
import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.SyncStatus

class SyncCallRunner(
    private val source: suspend () -> ApiResult<SyncStatus>,
    private val viewModel: PairingViewModel
) {
    suspend fun invoke() {
        try {
            when (val result = source()) {
                is ApiResult.Ok -> viewModel.syncStatusState.value = result.value
                is ApiResult.Fail -> {
                    viewModel.messages.tryEmit(
                        viewModel.getApplication<MoonPasswordApp>()
                            .getString(stringResIdForCode(result.code))
                    )
                }
            }
        } finally {
            // Runs on success, failure or exception from source, so syncBusyState is always reset.
            viewModel.syncBusyState.value = false
        }
    }
}

/** Runs [callback], a continuation-style sync task, with the handling above. */
@Suppress("UNCHECKED_CAST")
suspend fun runSyncCall(callback: (Any?) -> Any?, viewModel: PairingViewModel) =
    SyncCallRunner(callback as suspend () -> ApiResult<SyncStatus>, viewModel).invoke()
