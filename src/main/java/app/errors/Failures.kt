// Compose's throwIllegalStateException helper under the name the focus copy
// (app.focus.ReceiverActionFunction) calls.
package app.errors

object Failures {
    fun illegalState(message: String) {
        throw IllegalStateException(message)
    }
}
