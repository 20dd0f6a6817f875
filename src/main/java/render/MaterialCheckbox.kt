// Material3's Checkbox for callers that pass their composer explicitly (Kotlin can't call a
// @Composable so). It takes no default mask: a null stands for a parameter left at its default, and
// the box is always enabled.
package render

import compose.runtime.call
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object MaterialCheckbox {
    @JvmStatic
    fun checkbox(
        checked: Boolean,
        onCheckedChange: ((Any?) -> Any?)?,
        modifier: Modifier?,
        enabled: Boolean,
        colors: CheckboxColors?,
        interactionSource: MutableInteractionSource?,
        composer: Composer,
        changed: Int,
    ) {
        composer.call {
            Checkbox(
                checked,
                onCheckedChange?.let { change -> { value: Boolean -> change(value) } },
                modifier ?: Modifier,
                true,
                colors ?: CheckboxDefaults.colors(),
                interactionSource,
            )
        }
    }
}
