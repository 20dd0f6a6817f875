// kotlinx.coroutines' HandlerContext (internal to the library) under the name
// vault.threading.MainHandlerFactory gives it: a coroutine dispatcher posting to the handler.
package vault.threading

import android.os.Handler
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

@Suppress("FunctionName")
fun HandlerHolder(handler: Handler): HandlerDispatcher = handler.asCoroutineDispatcher()
