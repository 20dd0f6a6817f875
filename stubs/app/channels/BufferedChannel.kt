// Stand-in for kotlinx.coroutines' BufferedChannel, which the library keeps internal: only the
// onUndeliveredElement handler that app.focus.ReceiverFunction3 kinds 1 and 2 bind is named. Only the
// library makes the real one, so nothing in the app holds one of these.
package app.channels

abstract class BufferedChannel<E> {
    abstract val onUndeliveredElement: ((Any?) -> Unit)?
}
