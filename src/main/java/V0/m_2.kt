// Compose's TextUnit under its R8 name, in the packed Long form (type bits over the float bits)
// that decompiled calls pass: b = type bits, c = value, unpack = the TextUnit again.
package V0

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

object m_2 {
    @JvmStatic fun b(packed: Long): Long = packed and 0xFF00000000L

    @JvmStatic fun c(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())

    @JvmStatic
    fun unpack(packed: Long): TextUnit = when (b(packed)) {
        0x100000000L -> c(packed).sp
        0x200000000L -> c(packed).em
        else -> TextUnit.Unspecified
    }
}
