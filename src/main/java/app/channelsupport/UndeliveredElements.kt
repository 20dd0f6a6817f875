// kotlinx.coroutines' callUndeliveredElement (internal to the library) under the name
// app.focus.ReceiverFunction3 calls: runs a channel's onUndeliveredElement handler on an element it
// dropped, and hands a failure of the handler to the context's exception handling.
package app.channelsupport

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException

object UndeliveredElements {
    @OptIn(InternalCoroutinesApi::class)
    fun deliver(handler: (Any?) -> Unit, element: Any?, context: CoroutineContext) {
        try {
            handler(element)
        } catch (e: Throwable) {
            handleCoroutineException(context, RuntimeException("Exception in undelivered element handler for $element", e))
        }
    }
}
