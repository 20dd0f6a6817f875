// Material3's Icon under the name the decompiled Java files give it (draw), with an explicit composer;
// Java can't call Icon itself (its name is mangled for the tint Color). Bit 3 of [defaults] leaves the
// tint at its default.
package render

import compose.runtime.call
import androidx.compose.material3.Icon as MaterialIcon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

object Icon {
    @JvmStatic
    fun draw(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) {
        composer.call {
            MaterialIcon(
                imageVector,
                contentDescription,
                modifier ?: Modifier,
                if (defaults and 8 == 0) Color(tint.toULong()) else LocalContentColor.current,
            )
        }
    }
}
