// Stand-in for the holder of the default value that app.ui.DefaultValueProvider supplies (what it
// held is not known); nothing in the app reads it.
package app.ui

object DefaultValueHolder {
    val value: Any = Unit
}
