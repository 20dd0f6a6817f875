// Material3's Icon for an ImageVector under its R8 holder name; the tint is a packed Long, and a bit
// of [defaults] set for each parameter left at its default.
package N

import Q.call
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

object U0_2 {
    @JvmStatic
    fun a(
        imageVector: ImageVector,
        contentDescription: String?,
        modifier: Modifier?,
        tint: Long,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        composer.call {
            Icon(
                imageVector,
                contentDescription,
                if (given(2) && modifier != null) modifier else Modifier,
                if (given(3)) Color(tint.toULong()) else LocalContentColor.current,
            )
        }
    }
}
