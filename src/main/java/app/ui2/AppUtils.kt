/*
 * Provides the text-selection gestures, text-range helpers, tracing and font setup, autofill
 * dataset planning and the Compose screens and controls of a password app. The pointer functions
 * read events from an AwaitPointerEventScope, keep a click count between gestures and hand drags
 * to DragGestures through small callback objects. The range helpers pack a start and an end into
 * one Long through TextRanges and Shared.textRange. Shared holds mutable state reused across
 * calls, such as the handle bitmap, canvas and draw scope. The composables mostly remember
 * callback objects keyed on their inputs, so each is rebuilt only when those inputs change.
 */
package app.ui2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.os.Build
import android.os.Trace
import android.util.Log
import android.view.View
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.layout.LazyLayout
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Create
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalGraphicsContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalScrollCaptureInProgress
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.autofill.credentials.DatasetPlan
import app.autofill.credentials.FillMode
import app.autofill.credentials.FieldFill
import app.autofill.credentials.CredentialType
import app.autofill.credentials.FormSource
import app.autofill.credentials.DatasetPlans
import app.autofill.credentials.WebIdentity
import app.autofill.credentials.FormType
import app.autofill.credentials.ScoreDescComparator
import app.autofill.credentials.FormCluster
import app.autofill.credentials.MatchedEntry
import canvas.CanvasScope
import canvas.DrawHelpers
import cloud.ralvifen.password.R
import cloud.ralvifen.password.core.CoreHost
import common.Shared
import contracts.OpenDocumentContract
import di.getAppFromContext
import dialogs.KeyboardDoneAction
import dialogs.ConfirmLabel
import dialogs.DialogTexts
import dialogs.GeneratorSheetContent
import dialogs.MainNavigationBar
import dialogs.StrengthProgress
import dialogs.SimpleLambdas
import dialogs.TextStateSetter
import dialogs.SubmitInput
import dialogs.runCountdown
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.draw.CacheDrawScope
import app.fonts.FontFamilyResolverImpl
import app.fonts.FontWeights
import app.fonts.AndroidFontResolveInterceptor
import app.vault.GeneratorOptions
import app.vault.StrengthLabels
import gestures.DragGestures
import androidx.compose.ui.graphics.ImageBitmap
import graphics.GraphicsKit
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import java.io.Closeable
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.CancellationException
import kotlin.math.ceil
import kotlinx.coroutines.flow.StateFlow
import layout.PinnableLocals
import androidx.compose.ui.node.DelegatableNode
import layoutnode.Nodes
import layoutnode.RectSource
import layoutrow.ZeroInsets
import lazyitems.BeyondBoundsModifier
import lazyitems.ClickCounter
import lazyitems.DragHandlers
import lazyitems.ItemContent
import lazyitems.PinnableEntry
import lazyitems.PinnedItemList
import lazyui.BeyondBoundsState
import lazyui.EffectHandlers
import lazyui.IntervalContentFactory
import lazyui.ItemBounds
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import lazyui.ItemProviderFactory
import androidx.compose.foundation.lazy.LazyListScope
import lazyui.ListMeasurePolicy
import lazyui.ListSemanticState
import lazyui.ListState
import lazyui.Requests
import modifier.Modifiers
import owners.OwnerLookups
import androidx.lifecycle.LifecycleOwner
import paragraphs.ParagraphMetrics
import androidx.compose.ui.window.Popup
import popup.PopupSettings
import androidx.compose.runtime.saveable.SaveableStateHolder
import screens.BackButton
import screens.EffectLambdas
import screens.KeyFileForwarder
import screens.MainContent
import app.pairing.PairingViewModel
import app.ui.NavItem
import screens.RequestsContent
import screens.VisibilityToggle
import screens.handlePendingRequest
import scroll.BringIntoViewParent
import scroll.DefaultBringIntoViewParent
import scroll.Loader
import scroll.TraversalKeys
import selection.Adjustments
import selection.FieldSelectionState
import selection.HandleContent
import selection.HandleDrawer
import selection.HandleMeasurePolicy
import selection.HandlePositionProvider
import selection.HandleSemantics
import selection.HandleSizes
import selection.OffsetProvider
import support.Support
import textfield.LayoutStateHolder
import textfield.TapDragCallback
import textfield.TapDragObserver
import androidx.compose.ui.text.TextInclusionStrategy
import textlayout.ParagraphImpl
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextLayoutResult
import textlayout.TextRanges
import tracing.TraceApi29
import vaultui.ClearKeyFileAction
import app.vault.ui.KeyFile
import vaultui.OpenAnyDocumentAction
import vaultui.PasswordGenerator
import vaultui.PickedKeyFileReader
import vaultui.VaultButtonContents
import vaultui.regeneratePassword
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.graphics.Canvas
import lazyui.lazyLayoutSemantics

@JvmField
var cachedIconC: ImageVector? = null

@JvmField
var cachedIconD: ImageVector? = null

@JvmField
var cachedIconE: ImageVector? = null

@JvmField
var cachedIconF: ImageVector? = null

@JvmField
var cachedIconG: ImageVector? = null

/**
 * Holds the TRACE_TAG_APP value that isTraceTagEnabled reads by reflection, and is set in the same
 * step as isTagEnabledMethod. It is meaningful only once that field is non-null.
 */
@JvmField
var tagAppValue = 0L

/**
 * Reflective handle for Trace.isTagEnabled(long). It stays null until the first call of
 * isTraceTagEnabled below API 29 finds it, and its being non-null is what stops further lookups.
 */
@JvmField
var isTagEnabledMethod: Method? = null

// Counts consecutive clicks and starts a character, word or paragraph selection drag.
suspend fun handleMouseDown(
    scope: AwaitPointerEventScope,
    requests: Requests,
    clickCounter: ClickCounter,
    down: PointerEvent
) {
    // The previous down is stored on the counter, not in this call, so clicks are counted across
    // separate gestures.
    val previous = clickCounter.lastDown
    val change = down.changes[0]
    if (previous != null) {
        // A down counts as a repeat click only if it comes within the double-tap timeout of the
        // stored down and lands within slop of it. Any other down restarts the count at 1.
        val elapsed = change.uptimeMillis - previous.uptimeMillis
        val viewConfiguration = clickCounter.viewConfiguration
        if (elapsed < viewConfiguration.doubleTapTimeoutMillis) {
            // Slop is chosen by the type of the previous pointer, not the current one. A mouse
            // gets touchSlop scaled by MOUSE_SLOP_FACTOR.
            val slop = if (previous.type == PointerType.Mouse) {
                viewConfiguration.touchSlop * DragGestures.MOUSE_SLOP_FACTOR
            } else {
                viewConfiguration.touchSlop
            }
            if ((previous.position - change.position).getDistance() < slop) {
                // The count has no upper bound. A fourth or later quick click keeps counting and
                // still maps to paragraph granularity below.
                clickCounter.clicks++
            } else {
                clickCounter.clicks = 1
            }
        } else {
            clickCounter.clicks = 1
        }
    } else {
        clickCounter.clicks = 1
    }
    // Stored before the selection check, so a down that starts no drag still counts toward the
    // next click.
    clickCounter.lastDown = change
    val first = down.changes[0]
    val clicks = clickCounter.clicks
    // Worked mapping: 1 click gives CHARACTER, 2 gives WORD, and 3 or more give PARAGRAPH.
    val granularity = if (clicks != 1) {
        if (clicks != 2) Adjustments.PARAGRAPH else Adjustments.WORD
    } else {
        Adjustments.CHARACTER
    }
    val position = first.position
    // Requires requests.source to be a FieldSelectionState. Any other type makes the cast throw
    // ClassCastException.
    val selection = requests.source as FieldSelectionState
    val started: Boolean
    // A drag starts only when the field is focused, holds non-empty text and already has a layout
    // result. Otherwise the function returns, and only the click count has changed.
    if (selection.isFocused() && selection.currentValue().text.text.length != 0 &&
        selection.layoutHolder?.layoutResult() != null
    ) {
        selection.haptics?.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        selection.dragStartPosition = position
        // Reset to -1 before each new selection gesture, so no raw offset from an earlier gesture
        // carries over.
        selection.previousRawOffset = -1
        selection.setHandlesVisible(true)
        // The first selection is set at the down position with the chosen granularity before any
        // movement arrives.
        requests.updateSelection(selection.currentValue(), selection.dragStartPosition, true, granularity)
        started = true
    } else {
        started = false
    }
    if (!started) {
        return
    }
    // DragHandlers gets the same granularity, so a drag extends the selection by characters, words
    // or paragraphs to match the click count. When drag returns true, every up change in the
    // current event is consumed, which marks the release as handled for later handlers.
    val consumed = DragGestures.drag(scope, first.id, DragHandlers(requests, 11, granularity))
    if (consumed) {
        val changes = scope.currentEvent.changes
        for (i in 0 until changes.size) {
            val pending = changes[i]
            if (pending.changedToUp()) {
                pending.consume()
            }
        }
    }
}

/**
 * Turns a long press into a drag that is reported to the observer. onStart gets the long-press
 * position and updates go through TapDragCallback. The gesture ends with onStop when drag returns
 * true and with onCancel when it returns false.
 */
suspend fun detectTapDrag(scope: AwaitPointerEventScope, observer: TapDragObserver, down: PointerEvent) {
    try {
        val first = down.changes.first()
        // A null result from awaitLongPressOrCancellation ends the gesture before the observer is told
        // anything.
        val up = DragGestures.awaitLongPressOrCancellation(scope, first.id) ?: return
        val position = up.position
        val viewConfiguration = scope.viewConfiguration
        // Slop depends on the type of the original down pointer. A mouse gets touchSlop times
        // MOUSE_SLOP_FACTOR.
        val slop = if (first.type == PointerType.Mouse) {
            viewConfiguration.touchSlop * DragGestures.MOUSE_SLOP_FACTOR
        } else {
            viewConfiguration.touchSlop
        }
        // The observer is started only when the point returned by awaitLongPressOrCancellation is less than
        // slop from the original down. A distance of slop or more returns without any callback.
        if (!((first.position - position).getDistance() < slop)) {
            return
        }
        observer.onStart(position)
        // The drag follows the pointer id of the change returned by the long-press wait, not
        // first.id.
        val consumed = DragGestures.drag(scope, up.id, TapDragCallback(observer, 1))
        if (consumed) {
            val changes = scope.currentEvent.changes
            for (i in 0 until changes.size) {
                val pending = changes[i]
                if (pending.changedToUp()) {
                    pending.consume()
                }
            }
            // onStop runs only after the up changes in the final event have been consumed.
            observer.onStop()
        } else {
            observer.onCancel()
        }
    } catch (e: CancellationException) {
        // Cancellation at any point calls onCancel and then rethrows, so coroutine cancellation
        // still propagates. This includes cancellation during the long-press wait, before onStart
        // was called.
        observer.onCancel()
        throw e
    }
}

/**
 * Trace.beginSection rejects names longer than 127 characters, so longer labels are cut to their
 * first 127. Each call must be matched by a Trace.endSection on the same thread.
 */
fun traceSection(label: String) {
    Trace.beginSection(if (label.length > 127) label.take(127) else label)
}

/**
 * Accepts only 2 to 36 inclusive, the range from Character.MIN_RADIX to Character.MAX_RADIX. Any
 * other radix throws IllegalArgumentException with the value in the message.
 */
fun checkRadix(radix: Int) {
    require(radix in 2..36) { "radix $radix was not in valid range 2..36" }
}

/**
 * With no earlier failure, an exception from close propagates normally. When cause is set, any
 * Throwable from close is added to cause as suppressed, so the original failure stays the one
 * reported.
 */
@Throws(IOException::class)
fun closeWithSuppressed(closeable: Closeable, cause: Throwable?) {
    if (cause == null) {
        closeable.close()
    } else {
        try {
            closeable.close()
        } catch (t: Throwable) {
            cause.addSuppressed(t)
        }
    }
}

fun createFontFamilyResolver(context: Context): FontFamilyResolverImpl {
    val loader = Loader(5)
    context.applicationContext
    // From API 31 the weight adjustment comes from FontWeights for this context. Below 31 it is 0,
    // and the interceptor is built either way.
    val weightAdjustment = if (Build.VERSION.SDK_INT >= 31) FontWeights.INSTANCE.adjustment(context) else 0
    val interceptor = AndroidFontResolveInterceptor(weightAdjustment)
    return FontFamilyResolverImpl(loader, interceptor)
}

// Draws a square with one rounded corner into a shared bitmap that is reused while it is large enough.
fun renderToCachedBitmap(scope: CacheDrawScope, radius: Float): ImageBitmap {
    // The side is the diameter, rounded up. For example, radius 7.3 gives ceil 8 and a size of 16.
    val size = ceil(radius).toInt() * 2
    var image = Shared.handleBitmap
    var canvas = Shared.handleCanvas
    var drawScope = Shared.handleDrawScope
    // The shared bitmap is replaced only when it is missing or too small in either dimension. A
    // larger cached bitmap is kept, so the returned image can be bigger than size by size.
    if (image == null || canvas == null || size > image.bitmap.width || size > image.bitmap.height) {
        image = GraphicsKit.createBitmap(size, size, 1)
        Shared.handleBitmap = image
        // A new canvas is created with each new bitmap, so drawing always targets the current
        // image.
        canvas = Canvas(image)
        Shared.handleCanvas = canvas
    }
    // The draw scope is created once and kept even when the bitmap is replaced.
    if (drawScope == null) {
        drawScope = CanvasScope()
        Shared.handleDrawScope = drawScope
    }
    val layoutDirection = scope.layoutDirection
    val bitmap: Bitmap = image.bitmap
    val imageSize = Size(bitmap.width.toFloat(), bitmap.height.toFloat())
    val params = drawScope.drawParams
    // The shared scope's density, direction, canvas and size are saved here and restored after
    // drawing, so other users of the scope find it as it was.
    val previousDensity = params.density
    val previousDirection = params.layoutDirection
    val previousCanvas = params.canvas
    val previousSize = params.size
    params.density = scope
    params.layoutDirection = layoutDirection
    params.canvas = canvas
    params.size = imageSize
    canvas.save()
    // drawScope.size was just set to the full bitmap, so this first rectangle covers the whole
    // reused image, including any area beyond size by size.
    DrawHelpers.drawRect(drawScope, Color.Black, Offset.Zero, drawScope.size, 0.0f, 58)
    DrawHelpers.drawRect(drawScope, Color(0xFF000000), Offset.Zero, Size(radius, radius), 0.0f, 120)
    DrawHelpers.drawCircle(drawScope, Color(0xFF000000), radius, Offset(radius, radius), null, 120)
    canvas.restore()
    params.density = previousDensity
    params.layoutDirection = previousDirection
    params.canvas = previousCanvas
    params.size = previousSize
    return image
}

fun findActivity(context: Context): Activity? {
    var c = context
    while (true) {
        // Unwraps nested ContextWrapper layers through baseContext until an Activity turns up.
        if (c is Activity) return c
        // Returns null at the first context in the chain that is neither an Activity nor a
        // ContextWrapper.
        if (c !is ContextWrapper) return null
        c = c.baseContext
    }
}

fun findViewTreeOwner(view: View): LifecycleOwner? {
    // Starts with the view itself and moves outward through the parents that OwnerLookups.PARENT
    // yields. It returns the first non-null result of OwnerLookups.OWNER, and the sequence ends
    // when PARENT gives null.
    return generateSequence(view, OwnerLookups.PARENT).mapNotNull(OwnerLookups.OWNER).firstOrNull()
}

// Returns the line under the position, allowing the handwriting margin around it, or -1.
fun lineAtPosition(layout: MultiParagraph, position: Offset, viewConfiguration: ViewConfiguration?): Int {
    // Without a ViewConfiguration the margin is 0, so the position must lie inside the line's
    // exact bounds.
    val margin = if (viewConfiguration != null) viewConfiguration.handwritingGestureLineMargin else 0.0f
    val line = layout.getLineForVerticalPosition(position.y)
    // Example: with margin 10, a line from top 40 to bottom 60 and a layout width of 200, y 35 and
    // x -5 still hit the line. y 71 or x 211 give -1.
    if (!(position.y < layout.getLineTop(line) - margin) && !(position.y > layout.getLineBottom(line) + margin) &&
        !(position.x < -margin) && !(position.x > layout.width + margin)
    ) {
        return line
    }
    return -1
}

fun rangeInRect(holder: LayoutStateHolder, rect: Rect, granularity: Int): Long {
    val snapshot = holder.layoutResult()
    // Returns the range, packed as a Long, of the units of the given granularity that overlap the
    // rect at all.
    val layout = if (snapshot != null) snapshot.value.multiParagraph else null
    val coordinates = holder.coordinates()
    val rule = TextInclusionStrategy.AnyOverlap
    // With no layout result or no coordinates the result is TextRanges.ZERO. Otherwise the rect is
    // shifted by the window position of the text's coordinates before the query.
    return if (layout != null && coordinates != null) {
        layout.rangeForRect(rect.translate(coordinates.localToWindow(Offset.Zero)), granularity, rule)
    } else {
        TextRanges.ZERO
    }
}

fun isTraceTagEnabled(): Boolean {
    // From API 29 the public check in TraceApi29 is used. Older versions look up the hidden
    // TRACE_TAG_APP field and isTagEnabled method by reflection and reuse them.
    if (Build.VERSION.SDK_INT >= 29) {
        return TraceApi29.isEnabled()
    }
    try {
        // Both lookups run while isTagEnabledMethod is null. If getMethod fails, the field is read
        // again on the next call.
        if (isTagEnabledMethod == null) {
            tagAppValue = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
            isTagEnabledMethod = Trace::class.java
                .getMethod("isTagEnabled", Long::class.javaPrimitiveType)
        }
        val result = isTagEnabledMethod!!.invoke(null, tagAppValue) as Boolean
        return result
    } catch (e: Exception) {
        // A failure thrown inside isTagEnabled itself is rethrown, either as the original
        // RuntimeException or wrapped in one. Lookup failures are only logged at verbose level,
        // and the function then returns false.
        if (e is InvocationTargetException) {
            val cause = e.cause
            if (cause is RuntimeException) throw cause
            throw RuntimeException(cause)
        }
        Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
    }
    return false
}

// True when every pointer of the event comes from a mouse.
fun allPointersAreMouse(event: PointerEvent): Boolean {
    val changes = event.changes
    for (i in 0 until changes.size) {
        if (changes[i].type != PointerType.Mouse) return false
    }
    // Also reached for an event with no changes, so an empty event counts as all mouse.
    return true
}

/**
 * True when the code point's general category is one of the seven Unicode punctuation classes:
 * connector, dash, start, end, initial quote, final quote and other.
 */
fun isPunctuationCode(code: Int): Boolean {
    val type = Character.getType(code)
    return (type == Character.CONNECTOR_PUNCTUATION.toInt() ||
        type == Character.DASH_PUNCTUATION.toInt() ||
        type == Character.END_PUNCTUATION.toInt() ||
        type == Character.FINAL_QUOTE_PUNCTUATION.toInt() ||
        type == Character.INITIAL_QUOTE_PUNCTUATION.toInt() ||
        type == Character.OTHER_PUNCTUATION.toInt() ||
        type == Character.START_PUNCTUATION.toInt())
}

/**
 * Applies the same seven-category punctuation test, reading Character.getType once through let.
 */
fun isPunctuationCodePoint(code: Int): Boolean {
    return Character.getType(code).let {
        it == Character.CONNECTOR_PUNCTUATION.toInt() ||
            it == Character.DASH_PUNCTUATION.toInt() ||
            it == Character.END_PUNCTUATION.toInt() ||
            it == Character.FINAL_QUOTE_PUNCTUATION.toInt() ||
            it == Character.INITIAL_QUOTE_PUNCTUATION.toInt() ||
            it == Character.OTHER_PUNCTUATION.toInt() ||
            it == Character.START_PUNCTUATION.toInt()
    }
}

/**
 * True when either Kotlin's isWhitespace or isSpaceChar accepts the character.
 */
fun Char.isWhitespaceOrSpace(): Boolean {
    return isWhitespace() || isSpaceChar()
}

fun isWhitespaceOrNbsp(code: Int): Boolean {
    // Character.isWhitespace rejects the no-break space U+00A0, so it is added here. Other
    // no-break spaces such as U+2007 and U+202F are still rejected.
    return (Character.isWhitespace(code) || code == 0x00a0)
}

/**
 * Example: a space or a tab gives true, while '\n' (10), U+2028 and U+2029 give false. '\r' still
 * gives true, because only code 10 and the two separator categories are excluded.
 */
fun isWhitespaceExceptNewline(code: Int): Boolean {
    if (!isWhitespaceOrNbsp(code)) return false
    val type = Character.getType(code)
    return type != Character.PARAGRAPH_SEPARATOR.toInt() && type != Character.LINE_SEPARATOR.toInt() && code != 10
}

fun iconForKind(kind: String): ImageVector {
    // Matching is exact and case-sensitive. "secret" and any unknown kind both fall back to
    // Shared.defaultIcon().
    return when (kind) {
        "apikey" -> Icons.Filled.Build
        "secret" -> Shared.defaultIcon()
        "note" -> Icons.Filled.Create
        "login" -> Icons.Filled.AccountCircle
        else -> Shared.defaultIcon()
    }
}

fun errorMessageFor(code: String, waitSec: Int): String {
    // Maps error codes to fixed Chinese user messages, and INTERNAL and NOT_INITIALIZED share one
    // text. Only RATE_LIMITED uses waitSec, and only when it is above 0. Unknown codes give a
    // generic failure text that includes the code.
    return when (code) {
        "INTERNAL" -> "MoonPassword 还没有准备好，请稍后再试"
        "INVALID" -> "输入无效，请检查后重试"
        "NOT_INITIALIZED" -> "MoonPassword 还没有准备好，请稍后再试"
        "RATE_LIMITED" -> if (waitSec > 0) "尝试次数过多，请 $waitSec 秒后再试" else "尝试次数过多，请稍后再试"
        "TOO_LARGE" -> "内容太大"
        "VAULT_BROKEN" -> "密码库状态异常，请锁定后重新解锁"
        "VAULT_EXISTS" -> "密码库已存在"
        "VAULT_LOCKED" -> "密码库已锁定"
        "VAULT_NOT_FOUND" -> "条目不存在"
        "VAULT_UNSUPPORTED" -> "这个库的加密参数不受支持或不安全。"
        "VAULT_WRONG_CREDENTIALS" -> "主密码不对，或文件已损坏。可以从备份恢复。"
        else -> "操作失败（$code）"
    }
}

// Builds at most five datasets, one per distinct match, with the fields each match can fill.
fun planDatasets(form: FormCluster, source: FormSource, matches: List<MatchedEntry>, forceVerify: Boolean): DatasetPlans {
    // A non-interactive form gets no datasets and a false flag, and no matching is done.
    if (!form.isInteractive) {
        return DatasetPlans(emptyList(), false)
    }
    val request = source as? WebIdentity
    // Only a WebIdentity source with embedded set forces verification. Any other source type
    // leaves needsVerification false.
    val needsVerification = request != null && request.embedded
    val datasets = ArrayList<DatasetPlan>()
    val seen = HashSet<Any?>()
    // Matches are visited in ScoreDescComparator order, so when two share an id the earlier one wins.
    // The cap of five counts only datasets actually added, so a match that fills nothing takes no
    // slot, though its id is still marked as seen.
    for (match in matches.sortedWith(ScoreDescComparator())) {
        if (datasets.size >= 5) {
            break
        }
        if (seen.add(match.id)) {
            val fills = ArrayList<FieldFill>()
            val usernameField = form.findUsernameField()
            // The username is offered only when the form has a username field and the match has a
            // non-blank username. A whitespace-only username leaves it out.
            if (usernameField != null && !match.username.isBlank()) {
                fills.add(FieldFill(usernameField.node.ref, CredentialType.USERNAME))
            }
            // Any kind other than "note" offers the first password field, so notes never fill a
            // password.
            if (match.kind != "note") {
                val passwordField = form.passwordFields().firstOrNull()
                if (passwordField != null) {
                    fills.add(FieldFill(passwordField.node.ref, CredentialType.PASSWORD))
                }
            }
            // A one-time code is filled only when the match has TOTP and the form has at least one
            // one-time-code field.
            if (match.hasTotp) {
                val otpField = form.oneTimeCodeFields().firstOrNull()
                if (otpField != null) {
                    fills.add(FieldFill(otpField.node.ref, CredentialType.TOTP))
                }
            }
            if (!fills.isEmpty()) {
                val hasTotp = fills.any { it.source == CredentialType.TOTP }
                // With forceVerify or an embedded web source, every dataset is DEFERRED_VERIFY.
                // Otherwise a dataset that includes a TOTP fill is DEFERRED_SILENT, and one
                // without is INLINE. For example, username plus password with neither flag gives
                // INLINE.
                val mode = if (!forceVerify && !needsVerification) {
                    if (hasTotp) FillMode.DEFERRED_SILENT else FillMode.INLINE
                } else {
                    FillMode.DEFERRED_VERIFY
                }
                datasets.add(DatasetPlan(match, fills, mode))
            }
        }
    }
    // The flag is true only when no dataset was built and the form is not an OTP form.
    return DatasetPlans(datasets, datasets.isEmpty() && form.formType != FormType.OTP)
}

@Composable
fun rememberKeyFilePicker(onPicked: (KeyFile) -> Unit, onError: (String) -> Unit): () -> Unit {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val contract = OpenDocumentContract(0)
    // The result callback is rebuilt whenever the scope, context or either callback changes, so it
    // never calls an outdated lambda. It is passed onError and onPicked.
    val onResult = remember(scope, context, onError, onPicked) {
        PickedKeyFileReader(scope, context, onError, onPicked, 1)
    }
    val launcher = rememberLauncherForActivityResult(contract, onResult)
    // Remembered per launcher, so callers get the same picker action across recompositions.
    return remember(launcher) { OpenAnyDocumentAction(launcher, 2) }
}

suspend fun bringRectIntoView(node: DelegatableNode, rect: Rect) {
    // A detached node does nothing. An attached one asks its nearest bring-into-view ancestor to
    // show the rect in this node's coordinates, or a DefaultBringIntoViewParent for the node when
    // no such ancestor exists.
    if (!(node as Modifier.Node).node.isAttached) {
        return
    }
    val coordinates = Nodes.requireLayoutCoordinates(node)
    val parent: BringIntoViewParent? = if (!(node as Modifier.Node).node.isAttached) {
        null
    } else {
        (Nodes.findNearestAncestor(node, TraversalKeys.BRING_INTO_VIEW) as BringIntoViewParent?)
            ?: DefaultBringIntoViewParent(node)
    }
    parent?.bringChildIntoView(coordinates, RectSource(rect, 5, coordinates))
}

fun stringResIdForCode(code: String): Int {
    // PAIR_STATE shares the invalid-pairing string with PAIR_INVALID, and any unlisted code maps
    // to the generic remote error string.
    return when (code) {
        "PAIR_BUSY" -> R.string.pair_busy_error
        "PAIR_CONFIRM" -> R.string.pair_confirm_error
        "PAIR_INVALID" -> R.string.pair_invalid_error
        "PAIR_MISSING" -> R.string.pair_missing_error
        "PAIR_STATE" -> R.string.pair_invalid_error
        "SYNC_ACCOUNT" -> R.string.sync_account_error
        "SYNC_CONFLICT" -> R.string.sync_conflict_error
        "SYNC_DATA" -> R.string.sync_data_error
        "SYNC_EXISTS" -> R.string.sync_exists_error
        "SYNC_KEY" -> R.string.sync_key_error
        "SYNC_MISSING" -> R.string.sync_missing_error
        "SYNC_SIGN_IN" -> R.string.sync_sign_in_error
        "VAULT_LOCKED" -> R.string.remote_vault_locked_error
        else -> R.string.remote_generic_error
    }
}

// Moves a text range so that it stays valid after the deleted range is removed.
fun rangeAfterDeletion(range: Long, deleted: Long): Long {
    var start = TextRanges.start(range)
    var end = TextRanges.end(range)
    // The ranges overlap when each starts before the other ends. Touching ranges, where one ends
    // exactly where the other starts, do not count as overlapping.
    if (TextRanges.start(deleted) < TextRanges.end(range) && TextRanges.start(range) < TextRanges.end(deleted)) {
        // A range fully inside the deletion collapses to the deletion start. For example, range
        // (5,8) with deleted (3,10) gives (3,3).
        if (TextRanges.start(deleted) <= TextRanges.start(range) && TextRanges.end(range) <= TextRanges.end(deleted)) {
            start = TextRanges.start(deleted)
            end = start
        } else if (TextRanges.start(range) <= TextRanges.start(deleted) &&
            TextRanges.end(deleted) <= TextRanges.end(range)
        ) {
            // A deletion inside the range shrinks only its end. For example, range (2,12) with
            // deleted (4,7) gives (2,9).
            end -= TextRanges.length(deleted)
        } else {
            val deletedStart = TextRanges.start(deleted)
            // Partial overlap. If the deletion starts after the range start it cuts the tail, so
            // range (2,8) with deleted (5,10) gives (2,5). Otherwise it cuts the head, so range
            // (5,12) with deleted (3,8) gives (3,7).
            if (start >= TextRanges.end(deleted) || deletedStart > start) {
                end = TextRanges.start(deleted)
            } else {
                start = TextRanges.start(deleted)
                end -= TextRanges.length(deleted)
            }
        }
    } else if (end > TextRanges.start(deleted)) {
        start -= TextRanges.length(deleted)
        end -= TextRanges.length(deleted)
    }
    return Shared.textRange(start, end)
}

@Composable
fun RequestsHost(requests: Requests) {
    // Recomposes on each emission of CoreHost.state and passes the State object itself, not its
    // value, to RequestsContent.
    val state = CoreHost.state.collectAsState()
    Surface(modifier = Modifier.fillMaxSize()) {
        RequestsContent(requests, state)
    }
}

@Suppress("UNCHECKED_CAST")
@Composable
fun DismissableSheet(onDismiss: () -> Unit, content: @Composable () -> Unit) {
    // The full-screen scrim calls onDismiss on any tap outside the card, with no ripple. The card
    // has its own clickable, so taps on the card are taken there and do not reach the scrim's
    // dismiss handler.
    Box(
        modifier = Modifier.fillMaxSize()
            .background(Color.Black.copy(alpha = 0.45f), RectangleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onDismiss
            ),
        contentAlignment = Alignment.Center
    ) {
        Surface(
            modifier = Modifier.padding(24.dp).fillMaxWidth().clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = remember { SimpleLambdas(0) } as () -> Unit
            ),
            shape = MaterialTheme.shapes.extraLarge,
            tonalElevation = 6.dp
        ) {
            content()
        }
    }
}

@Composable
fun UnlockFields(
    password: String,
    onPassword: (String) -> Unit,
    keyFile: KeyFile?,
    onKeyFile: (KeyFile?) -> Unit,
    passwordLabel: String,
    onMessage: (String) -> Unit,
    modifier: Modifier = Modifier,
    imeAction: ImeAction = ImeAction.Done,
    onDone: (() -> Unit)? = null,
    enabled: Boolean = true,
    keyFileLabel: String = stringResource(R.string.vault_key_file_optional),
    showKeyFile: Boolean = true
) {
    // Adapts onKeyFile to the picker's non-null callback and is rebuilt only when onKeyFile
    // changes.
    val forwardKeyFile = remember(onKeyFile) { KeyFileForwarder(2, onKeyFile) }
    val pickKeyFile = rememberKeyFilePicker(forwardKeyFile, onMessage)
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // imeAction and onDone are passed through, so the keyboard action can submit the unlock
        // form directly.
        PasswordTextField(
            value = password,
            onValueChange = onPassword,
            label = passwordLabel,
            imeAction = imeAction,
            onImeAction = onDone,
            enabled = enabled
        )
        if (showKeyFile) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With no key file, only the pick button shows, and it is disabled together with
                // the password field. With a file chosen, its name fills the free width next to a
                // clear button that calls onKeyFile through ClearKeyFileAction.
                if (keyFile == null) {
                    OutlinedButton(onClick = pickKeyFile, enabled = enabled) {
                        Text(keyFileLabel)
                    }
                } else {
                    Text(
                        stringResource(R.string.vault_key_file, keyFile.name),
                        Modifier.weight(1f),
                        style = MaterialTheme.typography.bodyMedium
                    )
                    TextButton(
                        onClick = remember(onKeyFile) { ClearKeyFileAction(0, onKeyFile) },
                        content = VaultButtonContents.clearKeyFileText
                    )
                }
            }
        }
    }
}

@Composable
fun LabeledTextField(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
    secret: Boolean = false,
    onChange: (String) -> Unit
) {
    // Secret mode masks the text and asks for a password keyboard. Both modes turn autocorrect off
    // and keep to one line.
    val visualTransformation = if (secret) PasswordVisualTransformation() else VisualTransformation.None
    val keyboardOptions = if (secret) {
        KeyboardOptions(autoCorrectEnabled = false, keyboardType = KeyboardType.Password)
    } else {
        KeyboardOptions(autoCorrectEnabled = false)
    }
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        modifier = modifier.fillMaxWidth(),
        label = { Text(label) },
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        singleLine = true
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PasswordGeneratorDialog(generator: PasswordGenerator?, onUse: (String) -> Unit, onDismiss: () -> Unit) {
    // Options start from fixed defaults. They are held with remember, not rememberSaveable, so
    // they reset when the dialog leaves composition or the activity is recreated.
    val options = remember {
        mutableStateOf(GeneratorOptions(false, 20, true, true, true, true, false, 6, "-", false, false))
    }
    val regenerateCount = remember { mutableIntStateOf(0) }
    val generated = remember { mutableStateOf<String?>(null) }
    // The effect restarts, cancelling any running generation, whenever the options or
    // regenerateCount change. Changing the counter therefore forces a new password even when the
    // options stay the same. generated stays null until the first run writes it.
    LaunchedEffect(options.value, regenerateCount.intValue) {
        regeneratePassword(generator, options, generated)
    }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        GeneratorSheetContent(generated, options, onUse, regenerateCount)
    }
}

@Composable
fun HandlePopup(offsetProvider: OffsetProvider, alignment: Alignment, content: @Composable () -> Unit) {
    // The position provider is rebuilt only when alignment or offsetProvider changes.
    val positionProvider = remember(alignment, offsetProvider) { HandlePositionProvider(alignment, offsetProvider) }
    Popup(positionProvider, null, PopupSettings(false, true, true, 1, true, false), content)
}

@Composable
fun HintText(text: String, modifier: Modifier = Modifier) {
    Text(
        text,
        modifier,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall
    )
}

@Composable
fun PinnableItem(key: Any?, index: Int, pinnedItemList: PinnedItemList, content: @Composable () -> Unit) {
    // Each item gets one entry per key and list, which serves as the pin target for the item's
    // content.
    val entry = remember(key, pinnedItemList) { PinnableEntry(key, pinnedItemList) }
    // Written on every recomposition, so the entry always holds the item's current index after
    // reorders.
    entry.indexState.intValue = index
    val parent = PinnableLocals.LOCAL_PINNABLE.current
    // Reads inside this block are not tracked, so a change of parent or pin count does not by
    // itself recompose this item.
    Snapshot.withoutReadObservation {
        if (parent !== entry.parent.value) {
            entry.parent.value = parent
            // When the parent changes while this entry holds pins, the old parent handle is
            // released and the new parent is pinned and stored. With zero pins, only the parent
            // reference is updated.
            if (entry.pinsCount.intValue > 0) {
                entry.parentHandle.value?.release()
                parent?.pin()
                entry.parentHandle.value = parent
            }
        }
    }
    DisposableEffect(entry, remember(entry) { EffectHandlers(4, entry) })
    // Content below sees this entry as its pinnable parent, so nested pins go through it.
    CompositionLocalProvider(PinnableLocals.LOCAL_PINNABLE provides entry, content)
}

@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
fun LazyList(
    modifier: Modifier,
    state: ListState,
    contentPadding: PaddingValues,
    reverseLayout: Boolean,
    isVertical: Boolean,
    flingBehavior: FlingBehavior,
    userScrollEnabled: Boolean,
    beyondBoundsItemCount: Int,
    horizontalAlignment: Alignment.Horizontal? = null,
    verticalArrangement: Arrangement.Vertical? = null,
    verticalAlignment: Alignment.Vertical? = null,
    horizontalArrangement: Arrangement.Horizontal? = null,
    content: (LazyListScope) -> Unit
) {
    // Lets the derived content read the latest content lambda without rebuilding the item provider
    // when only the lambda changes.
    val latestContent = rememberUpdatedState(content)
    // Built once per state. Both derived states use referential equality, so a recomputation that
    // returns the same instance notifies nobody. The returned provider::value reads the current
    // provider each time it is called.
    val itemProvider = remember(state) {
        val bounds = ItemBounds()
        // Width and height bounds start unbounded at Int.MAX_VALUE.
        bounds.maxWidth = mutableIntStateOf(Int.MAX_VALUE)
        bounds.maxHeight = mutableIntStateOf(Int.MAX_VALUE)
        val intervalContent = derivedStateOf(referentialEqualityPolicy(), IntervalContentFactory(latestContent, 0))
        val provider = derivedStateOf(
            referentialEqualityPolicy(),
            ItemProviderFactory(intervalContent, state, bounds, 0)
        )
        provider::value
    }
    val semanticState = remember(state, isVertical) { ListSemanticState(state, isVertical) }
    val coroutineScope = rememberCoroutineScope()
    val graphicsContext = LocalGraphicsContext.current
    // Capture is allowed only while no scroll capture is in progress. This flag is one of the
    // measure policy's keys, so a change rebuilds the policy.
    val captureAllowed = !LocalScrollCaptureInProgress.current
    val measurePolicy = remember(
        state,
        contentPadding,
        reverseLayout,
        isVertical,
        horizontalAlignment,
        verticalAlignment,
        horizontalArrangement,
        verticalArrangement,
        graphicsContext,
        captureAllowed
    ) {
        ListMeasurePolicy(
            state,
            isVertical,
            contentPadding,
            reverseLayout,
            itemProvider,
            verticalArrangement,
            horizontalArrangement,
            captureAllowed,
            beyondBoundsItemCount,
            coroutineScope,
            graphicsContext,
            horizontalAlignment,
            verticalAlignment
        )
    }
    val orientation = if (isVertical) Orientation.Vertical else Orientation.Horizontal
    // The caller's modifier comes first, then the remeasurement and await-layout hooks, then the
    // semantics.
    var layoutModifier = lazyLayoutSemantics(
        modifier.then(state.remeasurementModifier).then(state.awaitLayoutModifier),
        itemProvider,
        semanticState,
        orientation,
        userScrollEnabled,
        reverseLayout
    )
    val beyondBoundsState = remember(state, beyondBoundsItemCount) { BeyondBoundsState(state, beyondBoundsItemCount) }
    val layoutDirection = LocalLayoutDirection.current
    // Beyond-bounds layout handling is added only when user scrolling is enabled.
    if (userScrollEnabled) {
        val beyondBoundsInfo = state.beyondBoundsInfo
        val beyondBoundsModifier = remember(beyondBoundsState, beyondBoundsInfo, reverseLayout, layoutDirection, orientation) {
            BeyondBoundsModifier(beyondBoundsState, beyondBoundsInfo, reverseLayout, layoutDirection, orientation)
        }
        layoutModifier = layoutModifier.then(beyondBoundsModifier)
    }
    // Item animation and the scrolling container wrap the modifier chain last. Prefetching uses
    // the state's prefetch state.
    LazyLayout(
        itemProvider,
        Support.scrollingContainer(
            layoutModifier.then(state.itemAnimator.modifier),
            state,
            orientation,
            userScrollEnabled,
            reverseLayout,
            flingBehavior,
            state.internalInteractionSource
        ),
        state.prefetchState,
        measurePolicy
    )
}

@Suppress("UNCHECKED_CAST")
@Composable
fun MainScreen(requests: Requests) {
    // The view model comes from viewModel(), so it is shared with other callers under the same
    // ViewModelStoreOwner.
    val viewModel: PairingViewModel = viewModel()
    // The selected tab survives recreation through rememberSaveable. Its initial value comes from
    // the SimpleLambdas(3) initializer, and the result is cast to a MutableState of String.
    val selectedTab = rememberSaveable(init = remember { SimpleLambdas(3) } as () -> Any) as MutableState<String>
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // Messages go to the snackbar host through the remembered scope, and the lambda is rebuilt
    // only when that scope changes.
    val showMessage = remember(scope) { EffectLambdas(scope, 0, snackbarHostState) } as (String) -> Unit
    // Here requests.source must be a StateFlow of nullable String. Each distinct pending value
    // restarts the effect that handles it, which is given selectedTab.
    val pending = (requests.source as StateFlow<String?>).collectAsState()
    val pendingValue = pending.value
    LaunchedEffect(pendingValue) {
        handlePendingRequest(pending, requests, selectedTab)
    }
    // The vault tab is listed first with the shared default icon, and settings uses the Material
    // settings icon.
    val vaultItem = NavItem("vault", R.string.page_vault, Shared.defaultIcon())
    val tabs = listOf(vaultItem, NavItem("settings", R.string.page_settings, Icons.Filled.Settings))
    androidx.compose.material3.Scaffold(
        bottomBar = { MainNavigationBar(tabs, selectedTab) },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        MainContent(viewModel, showMessage, selectedTab, padding)
    }
}

@Composable
fun MessageActions(message: String, actionLabel: String?, onOpenApp: () -> Unit, onClose: () -> Unit) {
    Text(message, style = MaterialTheme.typography.bodyLarge)
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
        // The open-app button appears only for a non-null actionLabel. The close button is always
        // shown, aligned to the end.
        if (actionLabel != null) {
            TextButton(onClick = onOpenApp) {
                Text(actionLabel)
            }
        }
        TextButton(onClick = onClose, content = DialogTexts.closeText)
    }
}

fun createParagraph(
    text: String,
    style: androidx.compose.ui.text.TextStyle,
    constraints: Long,
    density: androidx.compose.ui.unit.Density,
    fontResolver: androidx.compose.ui.text.font.FontFamily.Resolver,
    annotations: List<Any?> = emptyList(),
    maxLines: Int
): Paragraph {
    val empty = emptyList<Any?>()
    // The annotations list goes into the metrics, with an empty list in the following slot.
    // maxLines and the packed constraints go to ParagraphImpl.
    return ParagraphImpl(ParagraphMetrics(text, style, annotations, empty, fontResolver, density), maxLines, false, constraints)
}

@Composable
fun PromptContent(
    title: String,
    message: String?,
    confirmLabel: String,
    busy: Boolean,
    error: String?,
    cooldownSeconds: Int,
    onSubmit: (String) -> Unit,
    onCancel: () -> Unit
) {
    // The typed secret lives only in this remembered state. SubmitInput reads it from there when
    // confirm is pressed.
    val input = remember { mutableStateOf("") }
    // Keyed on cooldownSeconds, so a new value resets both the state and the effect that counts it
    // down.
    val countdown = remember(cooldownSeconds) { mutableIntStateOf(cooldownSeconds) }
    LaunchedEffect(cooldownSeconds) {
        runCountdown(cooldownSeconds, countdown)
    }
    Text(title, style = MaterialTheme.typography.titleLarge)
    if (message != null) {
        Text(message, style = MaterialTheme.typography.bodyMedium)
    }
    OutlinedTextField(
        value = input.value,
        onValueChange = remember { TextStateSetter(input, 0) },
        modifier = Modifier.fillMaxWidth(),
        enabled = !busy,
        label = DialogTexts.inputLabel,
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(autoCorrectEnabled = false, keyboardType = KeyboardType.Password),
        singleLine = true
    )
    if (error != null) {
        Text(error, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TextButton(onClick = onCancel, content = DialogTexts.cancelText)
        // Confirm is disabled while busy, while the input is empty, and until the countdown
        // reaches 0 or below. For example, cooldownSeconds 5 keeps it off during the countdown
        // even with text entered.
        Button(
            onClick = remember(onSubmit) { SubmitInput(0, onSubmit, input) },
            enabled = !busy && input.value.length > 0 && countdown.intValue <= 0
        ) {
            ConfirmLabel(confirmLabel, countdown)
        }
    }
}

@Suppress("UNCHECKED_CAST")
@Composable
fun PasswordTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    imeAction: ImeAction = ImeAction.Next,
    onImeAction: (() -> Unit)? = null,
    isError: Boolean = false,
    supportingText: String? = null,
    enabled: Boolean = true
) {
    // Starts hidden and is toggled by the trailing icon. It is not saved, so it returns to hidden
    // after recreation.
    val visible = remember { mutableStateOf(false) }
    val supporting: (@Composable () -> Unit)? = if (supportingText != null) {
        { Text(supportingText) }
    } else {
        null
    }
    val visualTransformation = if (visible.value) VisualTransformation.None else PasswordVisualTransformation()
    val keyboardOptions = KeyboardOptions(
        autoCorrectEnabled = false,
        keyboardType = KeyboardType.Password,
        imeAction = imeAction
    )
    // Rebuilt only when onImeAction changes. It is set as onDone alone, so other IME actions such
    // as Next keep their default behaviour.
    val onDone = remember(onImeAction) { KeyboardDoneAction(2, onImeAction) } as KeyboardActionScope.() -> Unit
    val keyboardActions = KeyboardActions(onDone = onDone)
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        label = { Text(label) },
        trailingIcon = { VisibilityToggle(visible) },
        supportingText = supporting,
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true
    )
}

@Suppress("UNCHECKED_CAST")
@Composable
fun SecureScreenEffect() {
    val context = LocalContext.current
    // The preference value is read as Compose state, so a change recomposes this effect.
    val secureScreen = getAppFromContext(context).preferences.secureScreen.collectAsState()
    // findActivity can return null, and that null is passed on to the effect.
    val activity = findActivity(context)
    val secure = secureScreen.value
    val effect = remember(secureScreen, activity) {
        EffectLambdas(activity, 3, secureScreen)
    } as DisposableEffectScope.() -> DisposableEffectResult
    // Keyed on the activity and the current preference value, so toggling the preference disposes
    // the old effect and runs the new one.
    DisposableEffect(activity, secure, effect)
}

@Composable
fun SelectionHandle(
    offsetProvider: OffsetProvider,
    isStartHandle: Boolean,
    direction: ResolvedTextDirection,
    handlesCrossed: Boolean,
    minTouchTargetSize: Long = 9205357640488583168L,
    modifier: Modifier
) {
    // isLeft picks the handle's side. A start handle in LTR text with uncrossed handles is left,
    // and crossing the handles or switching to RTL flips it. The end handle always gets the
    // opposite of what the start handle would get.
    val isLeft: Boolean
    if (isStartHandle) {
        isLeft = direction == ResolvedTextDirection.Ltr && !handlesCrossed ||
            direction == ResolvedTextDirection.Rtl && handlesCrossed
    } else {
        isLeft = !(direction == ResolvedTextDirection.Ltr && !handlesCrossed ||
            direction == ResolvedTextDirection.Rtl && handlesCrossed)
    }
    val alignment = if (isLeft) Modifiers.LEFT_HANDLE_ALIGNMENT else Modifiers.RIGHT_HANDLE_ALIGNMENT
    // Rebuilt only when the start flag, the offset provider or the computed side changes.
    val semanticsProperties = remember(isStartHandle, offsetProvider, isLeft) {
        HandleSemantics(offsetProvider, isStartHandle, isLeft)
    }
    val semanticsModifier = modifier.semantics(false, semanticsProperties)
    val viewConfiguration = LocalViewConfiguration.current
    HandlePopup(offsetProvider, alignment) {
        HandleContent(viewConfiguration, minTouchTargetSize, isLeft, semanticsModifier, offsetProvider)
    }
}

@Composable
fun HandleIcon(modifier: Modifier, visibility: () -> Boolean, isLeft: Boolean) {
    // The spacer takes the fixed HandleSizes dimensions and is drawn by HandleDrawer, which
    // receives the visibility lambda itself rather than a value.
    Spacer(Modifiers.composed(modifier.size(HandleSizes.WIDTH, HandleSizes.HEIGHT), HandleDrawer(visibility, isLeft)))
}

@Composable
fun HandleLayout(modifier: Modifier, content: @Composable () -> Unit) {
    Layout(content = content, modifier = modifier, measurePolicy = HandleMeasurePolicy)
}

@Composable
fun StrengthMeter(level: String?, modifier: Modifier = Modifier) {
    // A null level draws nothing, not even the label.
    if (level == null) {
        return
    }
    // A level not in StrengthLabels.LEVELS is treated as index 0. Indices 0 and 1 use the error colour,
    // 2 uses 0xFFB26A00, and 3 or above uses 0xFF2E7D32.
    var index = StrengthLabels.LEVELS.indexOf(level)
    if (index < 0) {
        index = 0
    }
    val color = if (index != 0 && index != 1) {
        if (index != 2) Color(0xFF2E7D32) else Color(0xFFB26A00)
    } else {
        MaterialTheme.colorScheme.error
    }
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(2.dp)) {
        // The progress is remembered per level, so it is rebuilt only when the level changes.
        LinearProgressIndicator(
            progress = remember(level) { StrengthProgress(3, level) },
            modifier = Modifier.fillMaxWidth().height(6.dp),
            color = color
        )
        Text(
            stringResource(R.string.vault_strength, StrengthLabels.strengthLabel(level)),
            color = color,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

@Composable
fun SwitchRow(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The label takes all the free width, so the switch sits at the end of the row.
        Text(label, Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScreenTopBar(
    title: String,
    onBack: (() -> Unit)?,
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit = VaultButtonContents.noActions
) {
    // Zero window insets mean the bar adds no system-bar padding, so the surrounding layout must
    // handle insets. BackButton receives onBack even when it is null.
    TopAppBar(
        title = { Text(title) },
        modifier = modifier,
        navigationIcon = { BackButton(onBack) },
        actions = actions,
        windowInsets = ZeroInsets()
    )
}

@Composable
fun LoadingRow() {
    // A spinner with the loading text beside it, 12 dp apart and centred vertically.
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
        CircularProgressIndicator(Modifier.padding(4.dp))
        Text(stringResource(R.string.busy_loading))
    }
}

/**
 * requireNotNull throws IllegalArgumentException for a null key, so every item shown this way
 * needs a key. The item's saved state is stored under that key in the holder.
 */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
fun ItemWithSavedState(itemProvider: LazyLayoutItemProvider, saveableStateHolder: Any, index: Int, key: Any?) {
    (saveableStateHolder as SaveableStateHolder).SaveableStateProvider(requireNotNull(key)) {
        ItemContent(index, itemProvider, key)
    }
}

// Waits until every pointer in the current event has been released.
suspend fun awaitAllPointersUp(scope: AwaitPointerEventScope): PointerEvent {
    // Events are read in the Main pass. The loop returns the first event in which every change
    // went up, even if the change was already consumed.
    var event = DragGestures.awaitPointerEvent(scope, PointerEventPass.Main)
    while (true) {
        val changes = event.changes
        var allUp = true
        // An event with no changes passes this check and is returned.
        for (i in 0 until changes.size) {
            if (!changes[i].changedToUpIgnoreConsumed()) {
                allUp = false
                break
            }
        }
        if (allUp) {
            return event
        }
        event = DragGestures.awaitPointerEvent(scope, PointerEventPass.Main)
    }
}

fun rangeBetweenRects(holder: LayoutStateHolder, start: Rect, end: Rect, granularity: Int): Long {
    val startRange = rangeInRect(holder, start, granularity)
    val range: Long
    // If either rect covers no text, that rect's range is collapsed and the result is
    // TextRanges.ZERO. The second query is skipped when the first range is already collapsed.
    if (TextRanges.isCollapsed(startRange)) {
        range = TextRanges.ZERO
    } else {
        val endRange = rangeInRect(holder, end, granularity)
        if (TextRanges.isCollapsed(endRange)) {
            range = TextRanges.ZERO
        } else {
            // The smaller start (high 32 bits) and the larger end (low 32 bits) of the two ranges,
            // whichever rect comes first in the text. Start (4,9) and end (20,27) give (4,27).
            val rangeStart = (startRange shr 32).toInt()
            val min = Math.min(rangeStart, (endRange shr 32).toInt())
            val rangeEnd = (endRange and 0xffffffffL).toInt()
            range = Shared.textRange(min, Math.max(rangeEnd, (startRange and 0xffffffffL).toInt()))
        }
    }
    return range
}

fun isBidiBoundary(layout: TextLayoutResult, offset: Int): Boolean {
    val line = layout.getLineForOffset(offset)
    // Inside a line, an offset is a boundary when its bidi run direction differs from that of the
    // character before it. At a line start or end, it is a boundary when its run direction differs
    // from the paragraph direction. getLineEnd with false counts trailing whitespace as part of
    // the line.
    return if (offset != layout.getLineStart(line) && offset != layout.getLineEnd(line, false)) {
        layout.getBidiRunDirection(offset) != layout.getBidiRunDirection(offset - 1)
    } else {
        layout.getParagraphDirection(offset) != layout.getBidiRunDirection(offset)
    }
}
