// Compose's Size as one Long, as the library packs it (width bits high, height bits low; the
// library keeps its packedValue and the constructor from it internal): for app.focus.ReceiverFunction3
// and the drag shadow it builds.
package app.geometry

import androidx.compose.ui.geometry.Size

val Size.packedValue: Long
    get() = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)

/** The Size of a packed value. */
fun unpackSize(packed: Long): Size =
    Size(Float.fromBits((packed ushr 32).toInt()), Float.fromBits((packed and 0xFFFFFFFFL).toInt()))
