// Material3's Text with every parameter, for callers that pass their composer explicitly: Kotlin
// can't call a @Composable so, and Java can't call Text by name (it is mangled for its value-class
// parameters, which come here as packed Longs or plain objects). A bit of [defaults] set for each
// parameter left at its default.
package render

import compose.runtime.call
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import compose.ui.PackedTextUnits

/**
 * Maps a call with a default mask onto material3's Text. Bit n of defaults marks the parameter at
 * position n, so text at position 0 is always used, and bits 1 to 16 cover modifier through style.
 */
object MaterialText {
    @JvmStatic
    fun text(
        text: String,
        modifier: Modifier?,
        color: Long,
        fontSize: Long,
        fontStyle: Any?,
        fontWeight: FontWeight?,
        fontFamily: FontFamily?,
        letterSpacing: Long,
        textDecoration: TextDecoration?,
        textAlign: Any?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        // True when the bit is clear; for example defaults 8 (binary 1000) leaves only fontSize at
        // its default, TextUnit.Unspecified, while every other parameter is taken from the
        // arguments.
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        composer.call {
            // Color comes as packed bits, and font size, letter spacing and line height are
            // unpacked from Longs by PackedTextUnits; fontStyle and textAlign arrive as plain
            // objects and are cast back. The overflow code 2 gives Ellipsis and 3 gives Visible,
            // while any other code or a defaulted overflow gives Clip. A supplied but null
            // onTextLayout becomes a no-op lambda, and a null style falls back to
            // LocalTextStyle.current.
            Text(
                text,
                if (given(1) && modifier != null) modifier else Modifier,
                if (given(2)) Color(color.toULong()) else Color.Unspecified,
                if (given(3)) PackedTextUnits.unpack(fontSize) else TextUnit.Unspecified,
                if (given(4)) fontStyle as FontStyle? else null,
                if (given(5)) fontWeight else null,
                if (given(6)) fontFamily else null,
                if (given(7)) PackedTextUnits.unpack(letterSpacing) else TextUnit.Unspecified,
                if (given(8)) textDecoration else null,
                if (given(9)) textAlign as TextAlign? else null,
                if (given(10)) PackedTextUnits.unpack(lineHeight) else TextUnit.Unspecified,
                if (given(11) && overflow == 2) TextOverflow.Ellipsis else if (given(11) && overflow == 3) TextOverflow.Visible else TextOverflow.Clip,
                if (given(12)) softWrap else true,
                if (given(13)) maxLines else Int.MAX_VALUE,
                if (given(14)) minLines else 1,
                if (given(15) && onTextLayout != null) onTextLayout else { _ -> },
                if (given(16) && style != null) style else LocalTextStyle.current,
            )
        }
    }
}
