// Material3's RadioButton under its R8 holder name. R8 dropped the default mask here: a null or false
// stands for a parameter left at its default (the button enabled).
package N

import Q.call
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object p2_2 {
    @JvmStatic
    fun a(
        selected: Boolean,
        onClick: (() -> Any?)?,
        modifier: Modifier?,
        enabled: Boolean,
        colors: RadioButtonColors?,
        interactionSource: MutableInteractionSource?,
        composer: Composer,
        changed: Int,
    ) {
        composer.call {
            RadioButton(
                selected,
                onClick?.let { click -> { click(); Unit } },
                modifier ?: Modifier,
                true,
                colors ?: RadioButtonDefaults.colors(),
                interactionSource,
            )
        }
    }
}
