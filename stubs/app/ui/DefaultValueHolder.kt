// Stand-in for the holder of the default value that app.ui.DefaultValueProvider supplies (R8 left no
// trace of what it held); nothing in the app reads it.
package app.ui

object DefaultValueHolder {
    val value: Any = Unit
}
