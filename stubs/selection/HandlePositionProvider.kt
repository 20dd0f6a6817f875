// Stand-in for Compose's internal HandlePositionProvider, which the library keeps internal: places the handle popup so its reference point sits on the handle's offset, keeping the last position while the offset is unspecified.
package selection

import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.round
import androidx.compose.ui.window.PopupPositionProvider

class HandlePositionProvider(private val alignment: Alignment, private val offsetProvider: OffsetProvider) : PopupPositionProvider {
    private var previous = IntOffset.Zero

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        val offset = offsetProvider.provide()
        val position = if (offset.isSpecified) offset.round() else previous
        previous = position
        val reference = alignment.align(IntSize.Zero, popupContentSize, layoutDirection)
        return IntOffset(anchorBounds.left + position.x - reference.x, anchorBounds.top + position.y - reference.y)
    }
}
