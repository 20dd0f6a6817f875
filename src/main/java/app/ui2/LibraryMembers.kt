package app.ui2

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextGranularity
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.ResolvedTextDirection
import common.Shared

// Library members under the names AppUtils.kt calls them by (R8 renamed them or reads internal
// fields). They live in AppUtils.kt's package, so its lines reach them without imports.

/** CacheDrawScope's draw-cache params (size, layoutDirection, density), read from the scope itself. */
val CacheDrawScope.params: CacheDrawScope get() = this

/** The Android bitmap behind an ImageBitmap. */
val ImageBitmap.bitmap: Bitmap get() = asAndroidBitmap()

fun HapticFeedback.perform(type: HapticFeedbackType) = performHapticFeedback(type)

fun LayoutCoordinates.toWindow(relativeToLocal: Offset): Offset = localToWindow(relativeToLocal)

/** SaveableStateHolder.SaveableStateProvider: [content]'s saveable state kept under [key]. */
@Composable
fun SaveableStateHolder.Provide(key: Any?, content: @Composable () -> Unit) =
    SaveableStateProvider(requireNotNull(key), content)

/** java.lang.Character.isSpaceChar: a Unicode space separator. */
fun Char.isSpaceChar(): Boolean = Character.isSpaceChar(this)

// MultiParagraph, under its R8 names.

fun MultiParagraph.lineForY(y: Float): Int = getLineForVerticalPosition(y)

fun MultiParagraph.lineTop(line: Int): Float = getLineTop(line)

fun MultiParagraph.lineBottom(line: Int): Float = getLineBottom(line)

/**
 * getRangeForRect as a packed TextRange: [granularity] 1 selects by word, any other value by
 * character. An empty result is TextRange.Zero.
 */
fun MultiParagraph.rangeForRect(rect: Rect, granularity: Int, inclusion: TextInclusionStrategy): Long {
    val range = getRangeForRect(rect, if (granularity == 1) TextGranularity.Word else TextGranularity.Character, inclusion)
    return Shared.textRange(range.start, range.end)
}

// TextLayoutResult, under its R8 names.

fun TextLayoutResult.lineForOffset(offset: Int): Int = getLineForOffset(offset)

fun TextLayoutResult.lineStart(line: Int): Int = getLineStart(line)

fun TextLayoutResult.lineEnd(line: Int, visibleEnd: Boolean): Int = getLineEnd(line, visibleEnd)

fun TextLayoutResult.bidiDirection(offset: Int): ResolvedTextDirection = getBidiRunDirection(offset)

fun TextLayoutResult.paragraphDirection(offset: Int): ResolvedTextDirection = getParagraphDirection(offset)
