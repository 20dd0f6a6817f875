// Material3's OutlinedTextField for callers that pass their composer explicitly (Kotlin can't call
// a @Composable so); a bit of [defaults] set for each parameter left at its default.
package render

import compose.runtime.call
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Maps a call with a default mask onto material3's OutlinedTextField. Bit n of defaults marks the
 * parameter at position n, so value (0) and onValueChange (1) are always used as passed, and bits
 * 2 to 22 cover modifier through colors.
 */
object MaterialTextField {
    /**
     * Covers the unchecked casts of the seven slot parameters, from label to supportingText, to
     * nullable composable lambdas.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun outlinedTextField(
        value: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier?,
        enabled: Boolean,
        readOnly: Boolean,
        textStyle: TextStyle?,
        label: Any?,
        placeholder: Any?,
        leadingIcon: Any?,
        trailingIcon: Any?,
        prefix: Any?,
        suffix: Any?,
        supportingText: Any?,
        isError: Boolean,
        visualTransformation: VisualTransformation?,
        keyboardOptions: KeyboardOptions?,
        keyboardActions: KeyboardActions?,
        singleLine: Boolean,
        maxLines: Int,
        minLines: Int,
        interactionSource: MutableInteractionSource?,
        shape: Shape?,
        colors: TextFieldColors?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        changed2: Int,
        defaults: Int,
    ) {
        // True when the bit is clear; for example defaults 262144 (1 shl 18) leaves only maxLines
        // at its default.
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        composer.call {
            // Object parameters that are supplied but null (modifier, textStyle,
            // visualTransformation, keyboardOptions, keyboardActions, shape, colors) fall back to
            // their defaults. The slot lambdas and interactionSource pass their null on instead. A
            // defaulted maxLines depends on singleLine: with bit 18 set and bit 17 clear,
            // singleLine true gives 1 and false gives Int.MAX_VALUE. If bit 17 is set as well,
            // maxLines is Int.MAX_VALUE whatever singleLine holds. A defaulted minLines is 1, and
            // defaulted enabled, readOnly and isError are true, false and false.
            OutlinedTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = if (given(2) && modifier != null) modifier else Modifier,
                enabled = if (given(3)) enabled else true,
                readOnly = if (given(4)) readOnly else false,
                textStyle = if (given(5) && textStyle != null) textStyle else LocalTextStyle.current,
                label = if (given(6)) label as (@Composable () -> Unit)? else null,
                placeholder = if (given(7)) placeholder as (@Composable () -> Unit)? else null,
                leadingIcon = if (given(8)) leadingIcon as (@Composable () -> Unit)? else null,
                trailingIcon = if (given(9)) trailingIcon as (@Composable () -> Unit)? else null,
                prefix = if (given(10)) prefix as (@Composable () -> Unit)? else null,
                suffix = if (given(11)) suffix as (@Composable () -> Unit)? else null,
                supportingText = if (given(12)) supportingText as (@Composable () -> Unit)? else null,
                isError = if (given(13)) isError else false,
                visualTransformation = if (given(14) && visualTransformation != null) visualTransformation else VisualTransformation.None,
                keyboardOptions = if (given(15) && keyboardOptions != null) keyboardOptions else KeyboardOptions.Default,
                keyboardActions = if (given(16) && keyboardActions != null) keyboardActions else KeyboardActions.Default,
                singleLine = if (given(17)) singleLine else false,
                maxLines = if (given(18)) maxLines else if (singleLine && given(17)) 1 else Int.MAX_VALUE,
                minLines = if (given(19)) minLines else 1,
                interactionSource = if (given(20)) interactionSource else null,
                shape = if (given(21) && shape != null) shape else OutlinedTextFieldDefaults.shape,
                colors = if (given(22) && colors != null) colors else OutlinedTextFieldDefaults.colors(),
            )
        }
    }
}
