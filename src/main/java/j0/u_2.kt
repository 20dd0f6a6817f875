// Compose's Color statics under their R8 names, on the packed Long values the decompiled files
// pass: b = a copy with another alpha, c = equals, f = Transparent, g = Unspecified, h = the class's
// $stable flag, box = the Color object of a packed value (Java can't name its constructor).
package j0

import androidx.compose.ui.graphics.Color

object u_2 {
    @JvmField val f: Long = Color.Transparent.value.toLong()
    @JvmField val g: Long = Color.Unspecified.value.toLong()

    @JvmStatic fun b(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

    @JvmField val h: Int = 0

    @JvmStatic fun c(a: Long, b: Long): Boolean = a == b

    @JvmStatic fun box(color: Long): Any = Color(color.toULong())
}
