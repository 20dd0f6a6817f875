package canvas

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Compose's CanvasDrawScope with its draw parameters open: the library keeps CanvasDrawScope's
 * drawParams internal, so they live here and [draw] hands them to the public CanvasDrawScope.draw.
 */
class CanvasScope {
    private val scope = CanvasDrawScope()

    val drawParams = DrawParams()

    val size: Size get() = drawParams.size

    class DrawParams {
        var density: Density = Density(1f)
        var layoutDirection: LayoutDirection = LayoutDirection.Ltr
        var canvas: Canvas? = null
        var size: Size = Size.Zero
    }

    /** Runs [block] on the canvas, density, direction and size of [drawParams]. */
    fun draw(block: DrawScope.() -> Unit) {
        val params = drawParams
        val canvas = params.canvas ?: return
        scope.draw(params.density, params.layoutDirection, canvas, params.size, block)
    }
}
