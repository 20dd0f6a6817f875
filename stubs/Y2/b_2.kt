// Stand-in for an unidentified R8 class of a library whose value field f the app's merged lambda
// class (pairing ActionHandler, else branch) hands on; no job of the app builds one.
package Y2

class b_2(@JvmField val f: Any?)
