// The content lambda that render.SurfaceKt.ClickableSurface hands to CompositionLocalProvider, as
// material3's clickable Surface builds it: a Box of at least the minimum touch size with the surface's
// shadow, border, tinted background and clip, clickable with a ripple, holding the content at least at
// the Box's minimum size.
package render

import compose.runtime.call
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

class ClickableSurfaceContent(
    private val modifier: Modifier,
    private val shape: Shape,
    private val color: Long,
    private val absoluteElevation: Float,
    private val border: BorderStroke?,
    private val interactionSource: MutableInteractionSource?,
    private val enabled: Boolean,
    private val onClick: () -> Any?,
    private val shadowElevation: Float,
    private val content: Function2<Composer, Int, Any?>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        composer.call {
            val shadowPx = with(LocalDensity.current) { shadowElevation.dp.toPx() }
            val background = SurfaceKt.applyElevation(color, absoluteElevation, currentComposer)
            Box(
                modifier = SurfaceKt.bordered(modifier.minimumInteractiveComponentSize(), shape, background, border, shadowPx)
                    .clickable(interactionSource = interactionSource, indication = ripple(), enabled = enabled, onClick = { onClick() }),
                propagateMinConstraints = true,
            ) {
                content(currentComposer, 0)
            }
        }
    }
}
