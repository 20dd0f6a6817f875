// Material3's RadioButton for callers that pass their composer explicitly (Kotlin can't call a
// @Composable so). It takes no default mask: a null stands for a parameter left at its default, and
// the button is always enabled.
package render

import compose.runtime.call
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object MaterialRadioButton {
    @JvmStatic
    fun radioButton(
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
