// Material3's Icon for an ImageVector for callers that pass their composer explicitly (Kotlin can't
// call a @Composable so); Java can't call Icon by name either (it is mangled for the tint Color).
// The tint is a packed Long, and a bit of [defaults] set for each parameter left at its default.
package render

import compose.runtime.call
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

object MaterialIcon {
    @JvmStatic
    fun icon(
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
