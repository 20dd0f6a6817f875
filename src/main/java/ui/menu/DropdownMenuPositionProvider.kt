package ui.menu

import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider
import render.DropdownVerticalMargin

/**
 * Positions the dropdown popup around its anchor.
 *
 * Horizontally it is aligned to the anchor's start, else to its end, else to
 * the window edge on the anchor's side. Vertically it goes below the anchor if
 * it fits, else above it, else centered on the anchor's top, else against the
 * window edge on the anchor's side. The gap kept to the window's top and bottom
 * is `DropdownVerticalMargin`.
 *
 * [contentOffset] shifts the popup relative to the anchor.
 */
internal class DropdownMenuPositionProvider(
    private val contentOffset: DpOffset,
    private val density: Density,
    private val onPositionCalculated: (IntRect, IntRect) -> Unit,
) : PopupPositionProvider {
    /**
     * Rounded to whole pixels once, at construction; equals and hashCode include it.
     */
    private val verticalMargin = with(density) { DropdownVerticalMargin.roundToPx() }

    private val startToAnchorStart: HorizontalAnchorPosition
    private val endToAnchorEnd: HorizontalAnchorPosition
    private val leftToWindowLeft: HorizontalWindowPosition
    private val rightToWindowRight: HorizontalWindowPosition

    private val topToAnchorBottom: VerticalAnchorPosition
    private val bottomToAnchorTop: VerticalAnchorPosition
    private val centerToAnchorTop: VerticalAnchorPosition
    private val topToWindowTop: VerticalWindowPosition
    private val bottomToWindowBottom: VerticalWindowPosition

    init {
        // Offsets are rounded once here, so every candidate shares the same pixel shift.
        val offsetX = with(density) { contentOffset.x.roundToPx() }
        startToAnchorStart = HorizontalAnchorPosition(Alignment.Start, Alignment.Start, offsetX)
        endToAnchorEnd = HorizontalAnchorPosition(Alignment.End, Alignment.End, offsetX)
        leftToWindowLeft = HorizontalWindowPosition(AbsoluteAlignment.Left)
        rightToWindowRight = HorizontalWindowPosition(AbsoluteAlignment.Right)
        val offsetY = with(density) { contentOffset.y.roundToPx() }
        topToAnchorBottom = VerticalAnchorPosition(Alignment.Top, Alignment.Bottom, offsetY)
        bottomToAnchorTop = VerticalAnchorPosition(Alignment.Bottom, Alignment.Top, offsetY)
        centerToAnchorTop = VerticalAnchorPosition(Alignment.CenterVertically, Alignment.Top, offsetY)
        topToWindowTop = VerticalWindowPosition(Alignment.Top, verticalMargin)
        bottomToWindowBottom = VerticalWindowPosition(Alignment.Bottom, verticalMargin)
    }

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        // Horizontal: the first candidate that fits inside the window wins; the
        // last one is taken regardless.
        val horizontalPositions = listOf(
            startToAnchorStart,
            endToAnchorEnd,
            if (anchorBounds.center.x < windowSize.width / 2) {
                // An anchor centred exactly at half the window width falls through to the right
                // edge.
                leftToWindowLeft
            } else {
                rightToWindowRight
            },
        )

        var x0 = 0
        for (index in horizontalPositions.indices) {
            val candidate = horizontalPositions[index]
                .calculate(anchorBounds, windowSize, popupContentSize.width, layoutDirection)
            // The last candidate is taken without a fit check, so x0 always comes from a candidate
            // and the 0 only satisfies the compiler. A fit means 0 <= x and x + width <= window
            // width: a 300 px popup in a 1080 px window needs x in 0..780.
            if (index == horizontalPositions.lastIndex ||
                (candidate >= 0 && popupContentSize.width + candidate <= windowSize.width)
            ) {
                x0 = candidate
                break
            }
        }

        // Vertical: the first candidate that keeps the margin to the window's
        // top and bottom wins; the last one is taken regardless.
        val verticalPositions = listOf(
            topToAnchorBottom,
            bottomToAnchorTop,
            centerToAnchorTop,
            if (anchorBounds.center.y < windowSize.height / 2) {
                topToWindowTop
            } else {
                bottomToWindowBottom
            },
        )

        var y0 = 0
        for (index in verticalPositions.indices) {
            val candidate = verticalPositions[index]
                .calculate(anchorBounds, windowSize, popupContentSize.height)
            // Same scheme, but the margin is kept on both sides. With an 800 px window, a 16 px
            // margin and a 200 px popup, y must lie in 16..584.
            if (index == verticalPositions.lastIndex ||
                (candidate >= verticalMargin &&
                    popupContentSize.height + candidate <= windowSize.height - verticalMargin)
            ) {
                y0 = candidate
                break
            }
        }

        val menuOffset = IntOffset(x0, y0)
        // Runs on every calculation, before the offset is returned, with the anchor and the
        // popup's final window rectangle.
        onPositionCalculated(
            anchorBounds,
            IntRect(
                left = menuOffset.x,
                top = menuOffset.y,
                right = menuOffset.x + popupContentSize.width,
                bottom = menuOffset.y + popupContentSize.height,
            ),
        )
        return menuOffset
    }

    /**
     * Must match hashCode, which combines the same four fields. The callback is compared with its
     * own equals, so a new lambda instance makes two providers unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DropdownMenuPositionProvider) return false
        return contentOffset == other.contentOffset &&
            density == other.density &&
            verticalMargin == other.verticalMargin &&
            onPositionCalculated == other.onPositionCalculated
    }

    override fun hashCode(): Int {
        var result = contentOffset.hashCode()
        result = 31 * result + density.hashCode()
        result = 31 * result + verticalMargin
        result = 31 * result + onPositionCalculated.hashCode()
        return result
    }

    override fun toString(): String {
        return "DropdownMenuPositionProvider(contentOffset=$contentOffset, density=$density, " +
            "verticalMargin=$verticalMargin, onPositionCalculated=$onPositionCalculated)"
    }
}
