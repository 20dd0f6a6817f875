package textlayout

import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.unit.Constraints

/** Paragraph(paragraphIntrinsics, constraints, maxLines, ellipsis), the constraints as their packed value. */
fun ParagraphImpl(intrinsics: ParagraphIntrinsics, maxLines: Int, ellipsis: Boolean, constraints: Long): Paragraph =
    Paragraph(intrinsics, Constraints(constraints), maxLines, ellipsis)

/**
 * TextRange as its packed Long (the library keeps the packing internal): one end in the high
 * 32 bits, the other in the low 32; [start] and [end] are TextRange.min and max.
 */
object TextRanges {
    /** TextRange.Zero. */
    const val ZERO: Long = 0L

    fun start(range: Long): Int = minOf(first(range), second(range))

    fun end(range: Long): Int = maxOf(first(range), second(range))

    fun length(range: Long): Int = end(range) - start(range)

    fun isCollapsed(range: Long): Boolean = first(range) == second(range)

    private fun first(range: Long): Int = (range shr 32).toInt()

    private fun second(range: Long): Int = (range and 0xffffffffL).toInt()
}
