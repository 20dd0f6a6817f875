// Stand-in for the library callback whose dispatch() app.focus.ReceiverActionFunction kinds 16 and 17
// bind (R8 left no trace of which one): nothing in the app builds those kinds.
package app.compat

interface Callback {
    fun dispatch()
}
