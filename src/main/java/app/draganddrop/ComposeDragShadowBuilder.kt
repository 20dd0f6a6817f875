// Compose's ComposeDragShadowBuilder (the library keeps it internal), as
// app.focus.ReceiverFunction3 builds it: a drag shadow of the packed decoration size, drawn by the
// decoration callback in a DrawScope of that size.
package app.draganddrop

import android.graphics.Canvas
import android.graphics.Point
import android.view.View
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import app.geometry.unpackSize
import kotlin.math.ceil

class ComposeDragShadowBuilder(
    private val density: Density,
    private val decorationSize: Long,
    private val drawDragDecoration: (Any?) -> Any?,
) : View.DragShadowBuilder() {
    override fun onProvideShadowMetrics(outShadowSize: Point, outShadowTouchPoint: Point) {
        val size = unpackSize(decorationSize)
        outShadowSize.set(ceil(size.width).toInt(), ceil(size.height).toInt())
        outShadowTouchPoint.set(outShadowSize.x / 2, outShadowSize.y / 2)
    }

    override fun onDrawShadow(canvas: Canvas) {
        CanvasDrawScope().draw(density, LayoutDirection.Ltr, androidx.compose.ui.graphics.Canvas(canvas), unpackSize(decorationSize)) {
            drawDragDecoration(this as DrawScope)
        }
    }
}
