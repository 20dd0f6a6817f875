// Compose's Dp statics on the float values the Java code passes (Java can't name the Dp value class):
// equal = equals, box = the Dp object of a value.
package compose.ui

import androidx.compose.ui.unit.Dp

object Dps {
    @JvmStatic fun equal(a: Float, b: Float): Boolean = Dp(a) == Dp(b)

    @JvmStatic fun box(value: Float): Any = Dp(value)
}
