package layoutnode

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize

/**
 * The bounds lambda that bring-into-view hands its parent: [rect] in the node's own coordinates,
 * or the node's whole bounds when [rect] is not finite. [kind] is a number its caller passes and
 * it doesn't read.
 */
class RectSource(private val rect: Rect, private val kind: Int, private val coordinates: LayoutCoordinates) : () -> Rect? {
    override fun invoke(): Rect? =
        if (rect.isFinite) rect else Rect(Offset.Zero, coordinates.size.toSize())
}
