// The default-value factories of the composition locals in render's copies of material3's Shapes and
// Surface: SHAPES = { Shapes() } (the shapes local of render.ContentColors), NO_ELEVATION = { 0.dp }
// (the elevation local of render.SurfaceKt).
package render

import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.Dp

class CompositionLocalDefaults(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> Shapes()
        else -> Dp(0f)
    }

    companion object {
        @JvmField val SHAPES = CompositionLocalDefaults(0)

        @JvmField val NO_ELEVATION = CompositionLocalDefaults(1)
    }
}
