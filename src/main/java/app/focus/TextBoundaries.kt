// Compose ui-text's grapheme-cluster boundaries (its internal GraphemeClusterSegmentFinder, API 29)
// under the name app.text.PaintedTextIterator calls: the cursor position the paint allows after or
// before an offset, over the whole text.
package app.focus

import android.graphics.Paint
import android.text.TextPaint

object TextBoundaries {
    @JvmStatic
    fun nextBoundary(paint: TextPaint, text: CharSequence, length: Int, offset: Int): Int =
        paint.getTextRunCursor(text, 0, length, false, offset, Paint.CURSOR_AFTER)

    @JvmStatic
    fun previousBoundary(paint: TextPaint, text: CharSequence, length: Int, offset: Int): Int =
        paint.getTextRunCursor(text, 0, length, false, offset, Paint.CURSOR_BEFORE)
}
