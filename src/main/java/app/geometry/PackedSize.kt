// Compose's Size under the name app.focus.ReceiverFunction3 gives it; packedValue is its width and
// height as one Long (width bits high, height bits low), as the library packs them.
package app.geometry

import androidx.compose.ui.geometry.Size

typealias PackedSize = Size

val Size.packedValue: Long
    get() = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)

/** The Size of a packed value. */
fun unpackSize(packed: Long): Size =
    Size(Float.fromBits((packed ushr 32).toInt()), Float.fromBits((packed and 0xFFFFFFFFL).toInt()))
