package actions

/**
 * Forwards its argument to a callback; kind 4 (the only kind built) hands a picked key file on to the
 * key file row's onKeyFileChange.
 */
class CallbackAdapter(@Suppress("UNUSED_PARAMETER") kind: Int, private val callback: (Any?) -> Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        callback(value)
    }
}
