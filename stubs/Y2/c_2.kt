// Stand-in for an unidentified R8 class of a library that takes a value through e, called by the app's
// merged lambda class (pairing ActionHandler, else branch); no job of the app builds one.
package Y2

abstract class c_2 {
    abstract fun e(value: Any?)
}
