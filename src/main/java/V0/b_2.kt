// Compose's Density under its R8 name, on packed TextUnit Longs: r = fontScale, N = toPx,
// Z = toSp (packed).
package V0

import androidx.compose.ui.unit.Density

typealias b_2 = Density

/** fontScale */
fun Density.r(): Float = fontScale

/** toPx of a packed TextUnit */
fun Density.N(textUnit: Long): Float = m_2.unpack(textUnit).toPx()

/** toSp of a pixel size, packed as an Sp TextUnit */
fun Density.Z(px: Float): Long = 0x100000000L or (px.toSp().value.toRawBits().toLong() and 0xffffffffL)
