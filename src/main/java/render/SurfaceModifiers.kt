// Material3 Surface's private helpers under the names render.SelectableSurface calls, done
// with the tree's own copy of Surface (render.SurfaceKt): the minimum touch target, the background
// tinted for its elevation, and the surface's shadow, border, background and clip.
package render

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

internal val MinimumInteractiveModifier: Modifier = Modifier.minimumInteractiveComponentSize()

@Composable
internal fun surfaceColorAtElevation(color: Color, elevation: Dp): Color =
    Color(SurfaceKt.applyElevation(color.value.toLong(), elevation.value, currentComposer).toULong())

internal fun Modifier.surface(shape: Shape, backgroundColor: Color, border: BorderStroke?, shadowElevation: Float): Modifier =
    SurfaceKt.bordered(this, shape, backgroundColor.value.toLong(), border, shadowElevation)
