// Compose's Color statics under their R8 names, on the packed Long values the decompiled files
// pass: b = a copy with another alpha, f = Transparent, g = Unspecified.
package j0

import androidx.compose.ui.graphics.Color

object u_2 {
    @JvmField val f: Long = Color.Transparent.value.toLong()
    @JvmField val g: Long = Color.Unspecified.value.toLong()

    @JvmStatic fun b(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
