/*
 * Replacement span that takes zero width and draws nothing, yet hands the paint's font metrics to
 * the layout so the line keeps its text height. getSize sets the laid-out flag and the zero size,
 * and getHeight throws IllegalStateException until getSize has run.
 */
package app.text2

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class PlaceholderSpan : ReplacementSpan() {

    private var laidOut = false

    private var width = 0

    private var height = 0

    lateinit var fontMetrics: Paint.FontMetricsInt

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        laidOut = true


        val textSize = paint.textSize
        
        width = ceil(0f).toInt()
        height = ceil(0f).toInt()
        
        fontMetrics = paint.fontMetricsInt
        // Throws IllegalArgumentException when the paint's descent is not below its ascent.
        require(fontMetrics.descent > fontMetrics.ascent) {
            "Invalid fontMetrics: line height can not be negative."
        }
        if (fm != null) {
            fm.ascent = fontMetrics.ascent
            fm.descent = fontMetrics.descent
            fm.leading = fontMetrics.leading

            // Ascent is negative above the baseline, so with height 0 this only pulls a positive
            // ascent down to 0; for an ascent of -12, -12 > 0 fails and the ascent stays.
            if (fm.ascent > -getHeight()) {
                fm.ascent = -getHeight()
            }
            fm.top = min(fontMetrics.top, fm.ascent)
            fm.bottom = max(fontMetrics.bottom, fm.descent)
        }
        check(laidOut) { "PlaceholderSpan is not laid out yet." }
        return width
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
    }

    fun getHeight(): Int {
        check(laidOut) { "PlaceholderSpan is not laid out yet." }
        return height
    }
}
