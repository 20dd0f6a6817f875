// Material3's Surface for callers that pass their composer explicitly (Kotlin can't call a
// @Composable so); colors come as packed Color values, and a bit of [defaults] set for each
// parameter left at its default.
package render

import compose.runtime.call
import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Maps a call that carries a default mask onto material3's Surface: bit n of defaults stands for
 * the parameter at position n of surface's list, from modifier at 0 to border at 6.
 */
object MaterialSurface {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun surface(
        modifier: Modifier?,
        shape: Shape?,
        color: Long,
        contentColor: Long,
        tonalElevation: Float,
        shadowElevation: Float,
        border: BorderStroke?,
        content: Any,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // True when the bit is clear, meaning the caller supplied that parameter; for example
        // defaults 4 (binary 100) leaves only color at its default.
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        composer.call {
            // Resolved before Surface so that a defaulted contentColor can be derived from this
            // same color through contentColorFor; a defaulted color takes the theme's surface
            // color.
            val surfaceColor = if (given(2)) Color(color.toULong()) else MaterialTheme.colorScheme.surface
            // A modifier or shape passed as null falls back to its default even when its bit is
            // clear, and both elevations arrive as plain floats read as dp.
            Surface(
                modifier = if (given(0) && modifier != null) modifier else Modifier,
                shape = if (given(1) && shape != null) shape else RectangleShape,
                color = surfaceColor,
                contentColor = if (given(3)) Color(contentColor.toULong()) else contentColorFor(surfaceColor),
                tonalElevation = if (given(4)) tonalElevation.dp else 0.dp,
                shadowElevation = if (given(5)) shadowElevation.dp else 0.dp,
                border = if (given(6)) border else null,
                content = content as @Composable () -> Unit,
            )
        }
    }
}
