// Compose's SaveableStateRegistry under its R8 name: d = consumeRestored.
package Z

import androidx.compose.runtime.saveable.SaveableStateRegistry

typealias j_2 = SaveableStateRegistry

/** consumeRestored */
fun SaveableStateRegistry.d(key: String): Any? = consumeRestored(key)
