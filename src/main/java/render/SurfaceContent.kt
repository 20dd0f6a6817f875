// The content lambda that render.SurfaceKt.Surface hands to CompositionLocalProvider, as material3's
// Surface builds it: a Box with the surface's shadow, border, tinted background and clip, a traversal
// group that takes the pointer events, holding the content at least at the Box's minimum size.
package render

import compose.runtime.call
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

class SurfaceContent(
    private val modifier: Modifier,
    private val shape: Shape,
    private val color: Long,
    private val absoluteElevation: Float,
    private val border: BorderStroke?,
    private val shadowElevation: Float,
    private val content: Function2<Composer, Int, Any?>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        composer.call {
            val shadowPx = with(LocalDensity.current) { shadowElevation.dp.toPx() }
            val background = SurfaceKt.applyElevation(color, absoluteElevation, currentComposer)
            Box(
                modifier = SurfaceKt.bordered(modifier, shape, background, border, shadowPx)
                    .semantics(mergeDescendants = false) { isTraversalGroup = true }
                    .pointerInput(Unit) {},
                propagateMinConstraints = true,
            ) {
                content(currentComposer, 0)
            }
        }
    }
}
