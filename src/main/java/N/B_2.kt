// Material3's ButtonDefaults colors under their R8 names: a(scheme) = the filled button colors that
// material3 derives from a color scheme; ButtonColors.a = copy, on packed Long colors (Unspecified
// keeps a color).
package N

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

object B_2 {
    @JvmStatic
    fun a(scheme: ColorScheme): ButtonColors = ButtonColors(
        scheme.primary,
        scheme.onPrimary,
        scheme.onSurface.copy(alpha = 0.12f),
        scheme.onSurface.copy(alpha = 0.38f),
    )
}

/** copy(containerColor, contentColor, disabledContainerColor, disabledContentColor) */
fun ButtonColors.a(containerColor: Long, contentColor: Long, disabledContainerColor: Long, disabledContentColor: Long): ButtonColors =
    copy(
        Color(containerColor.toULong()),
        Color(contentColor.toULong()),
        Color(disabledContainerColor.toULong()),
        Color(disabledContentColor.toULong()),
    )
