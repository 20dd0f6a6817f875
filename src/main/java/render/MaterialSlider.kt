// Material3's Slider for callers that pass their composer explicitly (Kotlin can't call a
// @Composable so). It takes no default mask: a null stands for a parameter left at its default, and
// the slider is always enabled.
package render

import compose.runtime.call
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object MaterialSlider {
    @JvmStatic
    fun slider(
        value: Number,
        onValueChange: (Float) -> Unit,
        modifier: Modifier?,
        enabled: Boolean,
        valueRange: ClosedFloatingPointRange<Float>,
        steps: Int,
        onValueChangeFinished: (() -> Unit)?,
        colors: SliderColors?,
        interactionSource: MutableInteractionSource?,
        composer: Composer,
        changed: Int,
    ) {
        composer.call {
            Slider(
                value = value.toFloat(),
                onValueChange = onValueChange,
                modifier = modifier ?: Modifier,
                enabled = true,
                valueRange = valueRange,
                steps = steps,
                onValueChangeFinished = onValueChangeFinished,
                colors = colors ?: SliderDefaults.colors(),
                interactionSource = interactionSource ?: androidx.compose.runtime.remember { MutableInteractionSource() },
            )
        }
    }
}
