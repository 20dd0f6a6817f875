/*
 * Copies the sync key into the clipboard and reports the outcome as a text on the view model's
 * message flow. The key comes from CoreApi.syncKey, and the boolean result of
 * ClipboardGuard.copySensitive picks one of two success texts. The busy flag is reset in finally,
 * so it returns to false on success, on failure and on an exception. CopySyncKeyTask starts the
 * same work with a raw continuation.
 */
package app.pairing

import app.ui2.stringResIdForCode
import cloud.ralvifen.password.MoonPasswordApp
import cloud.ralvifen.password.R
import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.CoreApi
import app.vault2.ClipboardGuard
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** 复制同步密钥，并提示结果。 */
suspend fun copySyncKey(viewModel: PairingViewModel) {
    try {
        val context = viewModel.getApplication<MoonPasswordApp>()
        when (val outcome = CoreApi.syncKey()) {
            is ApiResult.Ok -> {
                val secret = outcome.value
                val success = ClipboardGuard.copySensitive(
                    context,
                    secret,
                    30,
                )
                val messageRes = if (success) R.string.sync_copied else R.string.sync_copied_not_cleared
                viewModel.messages.tryEmit(context.getString(messageRes))
            }
            is ApiResult.Fail -> {
                // The failure code is mapped to a string resource, so the user sees a localized
                // text instead of the raw code.
                val messageRes = stringResIdForCode(outcome.code)
                viewModel.messages.tryEmit(context.getString(messageRes))
            }
        }
    } finally {
        // 无论成功与否都结束加载状态
        viewModel.syncBusyState.value = false
    }
}

/**
 * The copy as its caller launches it: `CopySyncKeyTask(viewModel, null)`, a `suspend CoroutineScope.() -> Unit`
 * in the continuation style.
 */
class CopySyncKeyTask(private val viewModel: PairingViewModel, completion: Any?) : (Any?, Any?) -> Any? {
    /**
     * The scope argument and the completion are ignored. The continuation receives the result, and
     * the call returns either Unit or the suspended marker.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (suspend { copySyncKey(viewModel) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}
