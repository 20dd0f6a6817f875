// Modifier.graphicsLayer with a shadow, in the form the Java Surface code calls it (the other layer
// properties stay at their defaults; the leading floats and the mask are not read).
package compose.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer

object GraphicsLayers {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun shadowLayer(
        modifier: Modifier,
        scaleX: Float,
        scaleY: Float,
        alpha: Float,
        shadowElevation: Float,
        rotationZ: Float,
        shape: Shape,
        clip: Boolean,
        mask: Int,
    ): Modifier = modifier.graphicsLayer(shadowElevation = shadowElevation, shape = shape, clip = clip)
}
