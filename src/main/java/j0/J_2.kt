// Compose's ColorKt under its R8 holder name, on packed Long colors: C = toArgb.
package j0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

object J_2 {
    @JvmStatic
    fun C(color: Long): Int = Color(color.toULong()).toArgb()
}
