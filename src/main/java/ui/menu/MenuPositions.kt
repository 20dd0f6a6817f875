// Material3's menu position candidates (internal to the library: MenuPosition.Horizontal/Vertical,
// AnchorAlignmentOffsetPosition, WindowAlignmentMarginPosition), for DropdownMenuPositionProvider:
// each aligns the menu on one axis, to the anchor or to the window. calculate answers the menu's x
// (horizontal) or y (vertical) in the window.
package ui.menu

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

internal interface HorizontalMenuPosition {
    fun calculate(anchorBounds: IntRect, windowSize: IntSize, menuWidth: Int, layoutDirection: LayoutDirection): Int
}

internal interface VerticalMenuPosition {
    fun calculate(anchorBounds: IntRect, windowSize: IntSize, menuHeight: Int): Int
}

/** Aligns the menu's [menuAlignment] edge to the anchor's [anchorAlignment] edge, shifted by [offset] (mirrored in RTL). */
internal class HorizontalAnchorPosition(
    private val menuAlignment: Alignment.Horizontal,
    private val anchorAlignment: Alignment.Horizontal,
    private val offset: Int,
) : HorizontalMenuPosition {
    override fun calculate(anchorBounds: IntRect, windowSize: IntSize, menuWidth: Int, layoutDirection: LayoutDirection): Int {
        val anchorAlignmentOffset = anchorAlignment.align(0, anchorBounds.width, layoutDirection)
        val menuAlignmentOffset = -menuAlignment.align(0, menuWidth, layoutDirection)
        val offset = if (layoutDirection == LayoutDirection.Ltr) offset else -offset
        return anchorBounds.left + anchorAlignmentOffset + menuAlignmentOffset + offset
    }
}

/** Aligns the menu to the window by [alignment], [margin] from its sides; a menu too wide for that is centred. */
internal class HorizontalWindowPosition(
    private val alignment: Alignment.Horizontal,
    private val margin: Int = 0,
) : HorizontalMenuPosition {
    override fun calculate(anchorBounds: IntRect, windowSize: IntSize, menuWidth: Int, layoutDirection: LayoutDirection): Int {
        if (menuWidth >= windowSize.width - 2 * margin) {
            return Alignment.CenterHorizontally.align(menuWidth, windowSize.width, layoutDirection)
        }
        val x = alignment.align(menuWidth, windowSize.width, layoutDirection)
        return x.coerceIn(margin, windowSize.width - margin - menuWidth)
    }
}

/** Aligns the menu's [menuAlignment] edge to the anchor's [anchorAlignment] edge, shifted down by [offset]. */
internal class VerticalAnchorPosition(
    private val menuAlignment: Alignment.Vertical,
    private val anchorAlignment: Alignment.Vertical,
    private val offset: Int,
) : VerticalMenuPosition {
    override fun calculate(anchorBounds: IntRect, windowSize: IntSize, menuHeight: Int): Int {
        val anchorAlignmentOffset = anchorAlignment.align(0, anchorBounds.height)
        val menuAlignmentOffset = -menuAlignment.align(0, menuHeight)
        return anchorBounds.top + anchorAlignmentOffset + menuAlignmentOffset + offset
    }
}

/** Aligns the menu to the window by [alignment], [margin] from its top and bottom; a menu too tall for that is centred. */
internal class VerticalWindowPosition(
    private val alignment: Alignment.Vertical,
    private val margin: Int,
) : VerticalMenuPosition {
    override fun calculate(anchorBounds: IntRect, windowSize: IntSize, menuHeight: Int): Int {
        if (menuHeight >= windowSize.height - 2 * margin) {
            return Alignment.CenterVertically.align(menuHeight, windowSize.height)
        }
        val y = alignment.align(menuHeight, windowSize.height)
        return y.coerceIn(margin, windowSize.height - margin - menuHeight)
    }
}
