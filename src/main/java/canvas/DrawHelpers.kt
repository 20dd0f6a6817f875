package canvas

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill

/**
 * DrawScope.drawRect and drawCircle in their default-argument form: [mask] has a bit set for
 * each argument left at its default (bit 3 alpha, bit 6 blend mode).
 */
object DrawHelpers {
    fun drawRect(scope: CanvasScope, color: Color, topLeft: Offset, size: Size, alpha: Float, mask: Int) {
        scope.draw {
            // The one call that gives a blend mode clears the bitmap.
            drawRect(color, topLeft, size, alphaOf(alpha, mask), blendMode = blendModeOf(mask, 64))
        }
    }

    fun drawCircle(scope: CanvasScope, color: Color, radius: Float, center: Offset, style: DrawStyle?, mask: Int) {
        scope.draw {
            drawCircle(color, radius, center, style = style ?: Fill, blendMode = blendModeOf(mask, 64))
        }
    }

    private fun alphaOf(alpha: Float, mask: Int): Float = if (mask and 8 != 0) 1.0f else alpha

    private fun blendModeOf(mask: Int, bit: Int): BlendMode =
        if (mask and bit != 0) DrawScope.DefaultBlendMode else BlendMode.Clear
}
