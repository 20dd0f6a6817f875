// Foundation's Box measure policy (the library keeps it internal), for the code that emits a Box with
// an explicit composer: each child is measured with the incoming constraints made loose (or kept,
// with propagateMinConstraints), the box takes the largest child size within the constraints, and
// children are aligned in it.
package compose.foundation

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.IntSize

fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy = MeasurePolicy { measurables, constraints ->
    val childConstraints = if (propagateMinConstraints) constraints else constraints.copy(minWidth = 0, minHeight = 0)
    val placeables = measurables.map { it.measure(childConstraints) }
    val width = placeables.maxOfOrNull { it.width }?.coerceIn(constraints.minWidth, constraints.maxWidth) ?: constraints.minWidth
    val height = placeables.maxOfOrNull { it.height }?.coerceIn(constraints.minHeight, constraints.maxHeight) ?: constraints.minHeight
    layout(width, height) {
        placeables.forEach {
            it.place(alignment.align(IntSize(it.width, it.height), IntSize(width, height), layoutDirection))
        }
    }
}
