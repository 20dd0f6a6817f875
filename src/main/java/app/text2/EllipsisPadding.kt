// Compose ui-text's ellipsis paddings (internal to the library; its IndentationFixSpan shifts the
// last line by them), as EllipsisIndentSpan calls them: the room that an ellipsized last line leaves
// on its left (left-to-right text) or its right (right-to-left text).
package app.text2

import android.graphics.Paint
import android.text.Layout
import kotlin.math.abs

private const val ELLIPSIS = "\u2026"

fun getEllipsisLeftOffset(layout: Layout, lineIndex: Int, paint: Paint): Float {
    val lineLeft = layout.getLineLeft(lineIndex)
    if (layout.getEllipsisCount(lineIndex) > 0 &&
        layout.getParagraphDirection(lineIndex) == Layout.DIR_LEFT_TO_RIGHT && lineLeft < 0
    ) {
        val ellipsisIndex = layout.getLineStart(lineIndex) + layout.getEllipsisStart(lineIndex)
        val horizontal = layout.getPrimaryHorizontal(ellipsisIndex)
        val length = (horizontal - lineLeft) + paint.measureText(ELLIPSIS)
        val divideFactor = if (layout.getParagraphAlignment(lineIndex) == Layout.Alignment.ALIGN_CENTER) 2 else 1
        return abs(lineLeft) + ((layout.width - length) / divideFactor)
    }
    return 0f
}

fun getEllipsisRightOffset(layout: Layout, lineIndex: Int, paint: Paint): Float {
    if (layout.getEllipsisCount(lineIndex) > 0) {
        val lineRight = layout.getLineRight(lineIndex)
        if (layout.getParagraphDirection(lineIndex) == Layout.DIR_RIGHT_TO_LEFT && layout.width < lineRight) {
            val ellipsisIndex = layout.getLineStart(lineIndex) + layout.getEllipsisStart(lineIndex)
            val horizontal = layout.getPrimaryHorizontal(ellipsisIndex)
            val length = (lineRight - horizontal) + paint.measureText(ELLIPSIS)
            val divideFactor = if (layout.getParagraphAlignment(lineIndex) == Layout.Alignment.ALIGN_CENTER) 2 else 1
            return (layout.width - lineRight) - ((layout.width - length) / divideFactor)
        }
    }
    return 0f
}
