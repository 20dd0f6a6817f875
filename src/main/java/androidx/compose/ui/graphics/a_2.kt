// Compose's GraphicsLayerModifierKt under its R8 holder name: b = Modifier.graphicsLayer with a
// shadow, as R8 outlined it for material3's Surface (the other layer properties stay at their
// defaults; the leading floats and the mask are what R8 left of them).
package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier

object a_2 {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun b(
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
