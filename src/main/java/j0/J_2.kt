// Compose's graphics statics under their R8 holder name, on the packed Long colors the decompiled
// files pass: a = RectangleShape, l = compositeOver (front over back), C = toArgb.
package j0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.toArgb

object J_2 {
    @JvmField val a: Shape = RectangleShape

    @JvmStatic fun l(front: Long, back: Long): Long = Color(front.toULong()).compositeOver(Color(back.toULong())).value.toLong()

    @JvmStatic fun C(color: Long): Int = Color(color.toULong()).toArgb()
}
