// Kotlin's CoroutineContext under the name app.focus.ReceiverFunction3 gives it.
package app.coroutines

typealias ExecutionContext = kotlin.coroutines.CoroutineContext
