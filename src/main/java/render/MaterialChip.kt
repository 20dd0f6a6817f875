// Material3's FilterChip for callers that pass their composer explicitly (Kotlin can't call a
// @Composable so). It takes no default mask: a null stands for a parameter left at its default, and
// the chip is always enabled.
package render

import compose.runtime.call
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.SelectableChipColors
import androidx.compose.material3.SelectableChipElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * There is no defaults mask here, so a parameter can only fall back to its default by being null.
 */
object MaterialChip {
    /**
     * The label must be a composable lambda. The leading and trailing icons may be null, which
     * leaves that icon out, and the enabled argument is replaced by true.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun filterChip(
        selected: Boolean,
        onClick: () -> Any?,
        label: Any,
        modifier: Modifier?,
        enabled: Boolean,
        leadingIcon: Any?,
        trailingIcon: Any?,
        shape: Shape?,
        colors: SelectableChipColors?,
        elevation: SelectableChipElevation?,
        border: BorderStroke?,
        interactionSource: MutableInteractionSource?,
        composer: Composer,
        changed: Int,
        changed1: Int,
    ) {
        composer.call {
            // The default border is computed from selected, so its look follows the selection.
            // Null colors and elevation become the filter chip defaults of material3.
            FilterChip(
                selected = selected,
                onClick = { onClick() },
                label = label as @Composable () -> Unit,
                modifier = modifier ?: Modifier,
                enabled = true,
                leadingIcon = leadingIcon as (@Composable () -> Unit)?,
                trailingIcon = trailingIcon as (@Composable () -> Unit)?,
                shape = shape ?: FilterChipDefaults.shape,
                colors = colors ?: FilterChipDefaults.filterChipColors(),
                elevation = elevation ?: FilterChipDefaults.filterChipElevation(),
                border = border ?: FilterChipDefaults.filterChipBorder(enabled = true, selected = selected),
                interactionSource = interactionSource,
            )
        }
    }
}
