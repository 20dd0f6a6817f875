package app.vault.ui

/** Calls a callback with null; kind 1 (the only kind built) clears the key file row's file. */
class CallbackInvoker(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val callback: (Any?) -> Any?,
) : () -> Unit {
    override fun invoke() {
        callback(null)
    }
}
