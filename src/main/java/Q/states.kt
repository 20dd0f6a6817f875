// Compose runtime's state and composition-local types under their R8 names.
package Q

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State

typealias N0_2<T> = State<T>

typealias O0_2<T> = CompositionLocal<T>

typealias j0_2 = CompositionLocalMap

typealias d0_2 = MutableIntState

/** intValue */
fun MutableIntState.g(): Int = intValue
