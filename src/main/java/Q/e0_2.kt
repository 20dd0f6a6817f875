// Compose's mutable long state under its R8 name: e0_2(value) = mutableLongStateOf, g = longValue.
package Q

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableLongStateOf

typealias e0_2 = MutableLongState

fun e0_2(value: Long): MutableLongState = mutableLongStateOf(value)

/** longValue */
fun MutableLongState.g(): Long = longValue
