/*
 * Reserves no leading margin, but when the layout's last line is ellipsized it shifts the canvas
 * sideways for whatever is drawn on it afterwards. The shift is the sum of getEllipsisLeftOffset
 * and getEllipsisRightOffset for that line. Earlier lines, lines that are not ellipsized, and a
 * missing layout or paint leave the canvas untouched.
 */
package app.text2

import compose.ui.TextLayoutHelper
import compose.ui.TextLayoutHelpers
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

class EllipsisIndentSpan : LeadingMarginSpan {
    override fun getLeadingMargin(first: Boolean): Int {
        return 0
    }

    override fun drawLeadingMargin(
        c: Canvas?,
        p: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        if (layout == null || p == null) {
            return
        }
        val lineNumber = layout.getLineForOffset(start)
        if (lineNumber != layout.lineCount - 1) {
            return
        }
        val layoutHelper: TextLayoutHelper = TextLayoutHelpers.instance
        val isEllipsized = layout.getEllipsisCount(lineNumber) > 0

        if (isEllipsized) {
            val leftSpace = getEllipsisLeftOffset(layout, lineNumber, p)
            val rightSpace = getEllipsisRightOffset(layout, lineNumber, p)
            val positionX = leftSpace + rightSpace
            // A zero total means no shift is needed, so the translate is skipped.
            if (positionX == 0f) {
                return
            }
            c!!.translate(positionX, 0f)
        }
    }

}
