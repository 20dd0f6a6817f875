package common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.vector.ImageVector
import canvas.CanvasScope
import androidx.compose.ui.graphics.ImageBitmap

/**
 * A holder of statics shared by app.ui2: the app's default icon, and pieces of Compose (the cached
 * selection-handle bitmap of AndroidSelectionHandles, TextRange packing).
 */
object Shared {
    /** The icon of a "secret" entry, and of any kind without its own icon. */
    fun defaultIcon(): ImageVector = Icons.Filled.Lock

    /** The selection-handle image, its canvas and draw scope, reused while large enough. */
    @JvmField
    var handleBitmap: ImageBitmap? = null

    @JvmField
    var handleCanvas: Canvas? = null

    @JvmField
    var handleDrawScope: CanvasScope? = null

    /** TextRange(start, end) as its packed value: start in the high 32 bits, end in the low 32. */
    fun textRange(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)
}
