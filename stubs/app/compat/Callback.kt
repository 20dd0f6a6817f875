// Stand-in for the library callback whose dispatch() app.focus.ReceiverActionFunction kinds 16 and 17
// bind (which one is not known): nothing in the app builds those kinds.
package app.compat

interface Callback {
    fun dispatch()
}
