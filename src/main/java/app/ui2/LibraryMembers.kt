package app.ui2

import android.graphics.Bitmap
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextGranularity
import androidx.compose.ui.text.TextInclusionStrategy
import common.Shared

// Library pieces that AppUtils.kt reads where the library keeps them internal or takes other
// argument types. They live in AppUtils.kt's package, so its lines reach them without imports.

/** The Android bitmap behind an ImageBitmap (AndroidImageBitmap's internal bitmap). */
val ImageBitmap.bitmap: Bitmap get() = asAndroidBitmap()

/** java.lang.Character.isSpaceChar: a Unicode space separator. */
fun Char.isSpaceChar(): Boolean = Character.isSpaceChar(this)

/**
 * getRangeForRect as a packed TextRange: [granularity] 1 selects by word, any other value by
 * character. An empty result is TextRange.Zero.
 */
fun MultiParagraph.rangeForRect(rect: Rect, granularity: Int, inclusion: TextInclusionStrategy): Long {
    val range = getRangeForRect(rect, if (granularity == 1) TextGranularity.Word else TextGranularity.Character, inclusion)
    return Shared.textRange(range.start, range.end)
}
