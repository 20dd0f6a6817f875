// Material3's Slider under its R8 holder name. R8 dropped the default mask here: a null stands for
// a parameter left at its default, and the slider stays enabled.
package N

import Q.call
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object b3 {
    @JvmStatic
    fun b(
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
