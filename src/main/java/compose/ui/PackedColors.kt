// Compose's Color statics on the packed Long values the code passes (Java can't name the Color value
// class): TRANSPARENT and UNSPECIFIED, copy with another alpha, equals, compositeOver, toArgb, and
// box = the Color object of a packed value.
package compose.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.toArgb

object PackedColors {
    @JvmField val TRANSPARENT: Long = Color.Transparent.value.toLong()
    @JvmField val UNSPECIFIED: Long = Color.Unspecified.value.toLong()

    @JvmStatic fun copy(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

    @JvmStatic fun equal(a: Long, b: Long): Boolean = a == b

    @JvmStatic fun box(color: Long): Any = Color(color.toULong())

    /** [front] composited over [back]. */
    @JvmStatic fun compositeOver(front: Long, back: Long): Long = Color(front.toULong()).compositeOver(Color(back.toULong())).value.toLong()

    @JvmStatic fun toArgb(color: Long): Int = Color(color.toULong()).toArgb()
}
