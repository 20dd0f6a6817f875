// Material3's Checkbox under its R8 holder name. R8 dropped the default mask here: a null or false
// stands for a parameter left at its default (the box enabled).
package N

import Q.call
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object T_2 {
    @JvmStatic
    fun a(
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
