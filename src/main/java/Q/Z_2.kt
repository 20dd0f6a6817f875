// Compose's MutableState under its R8 name.
package Q

import androidx.compose.runtime.MutableState

typealias Z_2 = MutableState<Any?>

/** value, under the getter name the decompiled files call. */
fun <T> androidx.compose.runtime.State<T>.getValue(): T = value
