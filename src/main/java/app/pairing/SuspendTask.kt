package app.pairing

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * A suspend task as its callers build it (`SyncNowTask(1, null)`): a function of the caller's
 * continuation, so it can be handed on as a Function1 and run as a `suspend () -> T`.
 */
abstract class SuspendTask : (Any?) -> Any? {
    abstract suspend fun invoke(): Any?

    @Suppress("UNCHECKED_CAST")
    override fun invoke(continuation: Any?): Any? =
        (suspend { invoke() }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
}
