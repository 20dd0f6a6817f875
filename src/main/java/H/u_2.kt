// Compose's Saver under its R8 name; f = its restore function.
package H

import androidx.compose.runtime.saveable.Saver

typealias u_2 = Saver<Any?, Any>

/** The restore function. */
val Saver<Any?, Any>.f: (Any) -> Any?
    get() = { value -> restore(value) }
