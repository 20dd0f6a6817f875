package app.pairing

import app.ui2.stringResIdForCode
import cloud.ralvifen.password.MoonPasswordApp
import cloud.ralvifen.password.core.ApiResult

class RequestErrorHandler(
    private val source: suspend () -> ApiResult<*>,
    private val viewModel: PairingViewModel
) {
    suspend fun invoke() {
        try {
            when (val result = source()) {
                is ApiResult.Ok -> viewModel.syncStatusState.k(result.value)
                is ApiResult.Fail -> {
                    // context() must be the MoonPasswordApp instance, or the cast throws
                    // ClassCastException.
                    viewModel.events.b(
                        (viewModel.context() as MoonPasswordApp)
                            .getString(stringResIdForCode(result.code))
                    )
                }
            }
        } finally {
            // Runs on success, failure or exception from source, so busyState is always reset.
            viewModel.busyState.l(null, false)
        }
    }
}

/** Runs [callback], a continuation-style sync task, with the handling above. */
@Suppress("UNCHECKED_CAST")
suspend fun RequestErrorHandler(callback: (Any?) -> Any?, application: PairingViewModel) =
    RequestErrorHandler(callback as suspend () -> ApiResult<*>, application).invoke()
