// Compose's Dp statics under the R8 name of the class, on the float values the decompiled files
// pass: a = equals, box = the Dp object of a value (Java can't name its constructor).
package V0

import androidx.compose.ui.unit.Dp

object e_2 {
    @JvmStatic fun a(a: Float, b: Float): Boolean = Dp(a) == Dp(b)

    @JvmStatic fun box(value: Float): Any = Dp(value)
}
