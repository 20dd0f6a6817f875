// Composer.Companion under its R8 name: a = Empty, the marker of a slot that holds nothing yet.
package Q

import androidx.compose.runtime.Composer

object l_2 {
    @JvmField
    val a: Any = Composer.Empty
}
