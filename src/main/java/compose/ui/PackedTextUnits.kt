// Compose's TextUnit in its packed Long form (type bits over the float bits), as the text code passes
// it: Java can't name the TextUnit value class, and the library keeps the packing internal.
package compose.ui

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

object PackedTextUnits {
    /** The type bits (TextUnitType's packed value). */
    @JvmStatic fun type(packed: Long): Long = packed and 0xFF00000000L

    /** The value. */
    @JvmStatic fun value(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())

    /** TextUnitType.equals on packed types. */
    @JvmStatic fun typeEquals(type: Long, other: Long): Boolean = type == other

    /** The TextUnit again. */
    @JvmStatic
    fun unpack(packed: Long): TextUnit = when (type(packed)) {
        0x100000000L -> value(packed).sp
        0x200000000L -> value(packed).em
        else -> TextUnit.Unspecified
    }
}

/** toPx of a packed TextUnit */
fun Density.textUnitToPx(textUnit: Long): Float = PackedTextUnits.unpack(textUnit).toPx()

/** toSp of a pixel size, packed as an Sp TextUnit */
fun Density.toPackedSp(px: Float): Long = 0x100000000L or (px.toSp().value.toRawBits().toLong() and 0xffffffffL)
