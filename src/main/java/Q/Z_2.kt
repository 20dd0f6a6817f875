// Compose's MutableState under its R8 name.
package Q

import androidx.compose.runtime.MutableState

typealias Z_2 = MutableState<Any?>
