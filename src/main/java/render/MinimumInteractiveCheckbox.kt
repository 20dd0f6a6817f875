package render

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

// Selectable surface body: minimum touch target, elevated background with border and shadow,
// ripple selection calling [content] on click, and [tint] laid out in a Box that propagates
// its minimum constraints.
@androidx.compose.runtime.Composable
fun MinimumInteractiveCheckbox(modifier: Modifier, shape: Shape, color: Color, width: Dp, interaction: BorderStroke, checked: Boolean, tempInteractive: MutableInteractionSource, enabled: Boolean, content: () -> Unit, size: Dp, tint: @Composable () -> Unit) {
    // Added before surface and selectable, so both apply to the minimum-size area.
    val child = modifier.then(MinimumInteractiveModifier)
    val rootView = surfaceColorAtElevation(color, width)
    // size in pixels at the current density; e.g. 4.dp at density 2.5 is 10 px.
    val density = with(LocalDensity.current) { size.toPx() }
    // With role null no role is set; onClick runs content whether or not checked is already true.
    val copy = child.surface(shape, rootView, interaction, density).selectable(
        selected = checked,
        interactionSource = tempInteractive,
        indication = ripple(),
        enabled = enabled,
        role = null,
        onClick = content,
    )
    // propagateMinConstraints passes the Box's minimum size on to tint, so tint is at least that
    // large.
    Box(modifier = copy, propagateMinConstraints = true) {
        tint()
    }
}
