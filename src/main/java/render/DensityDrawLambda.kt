package render

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

/**
 * Draws a full-width horizontal line of stroke [widthDp] in [color], centred half a stroke
 * below the top of the drawing area.
 */
internal class DensityDrawLambda(private val widthDp: Dp, private val color: Color) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            val strokeWidth = widthDp.toPx()
            // Half the stroke width keeps the stroke's top edge at y = 0; e.g. a 2.dp stroke at
            // density 2 is 4 px, centred at y = 2.
            val half = widthDp.toPx() / 2f
            drawLine(
                color = color,
                start = Offset(0f, half),
                end = Offset(size.width, widthDp.toPx() / 2f),
                strokeWidth = strokeWidth,
            )
        }
    }
}
