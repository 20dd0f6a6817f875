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
// ripple selection calling [onClick] on click, and [content] laid out in a Box that propagates
// its minimum constraints.
@androidx.compose.runtime.Composable
fun SelectableSurface(modifier: Modifier, shape: Shape, color: Color, tonalElevation: Dp, border: BorderStroke, selected: Boolean, interactionSource: MutableInteractionSource, enabled: Boolean, onClick: () -> Unit, shadowElevation: Dp, content: @Composable () -> Unit) {
    // Added before surface and selectable, so both apply to the minimum-size area.
    val minimumSized = modifier.then(MinimumInteractiveModifier)
    val backgroundColor = surfaceColorAtElevation(color, tonalElevation)
    // shadowElevation in pixels at the current density; e.g. 4.dp at density 2.5 is 10 px.
    val shadowPx = with(LocalDensity.current) { shadowElevation.toPx() }
    // With role null no role is set; a click runs onClick whether or not selected is already true.
    val surfaceModifier = minimumSized.surface(shape, backgroundColor, border, shadowPx).selectable(
        selected = selected,
        interactionSource = interactionSource,
        indication = ripple(),
        enabled = enabled,
        role = null,
        onClick = onClick,
    )
    // propagateMinConstraints passes the Box's minimum size on to content, so content is at least that
    // large.
    Box(modifier = surfaceModifier, propagateMinConstraints = true) {
        content()
    }
}
