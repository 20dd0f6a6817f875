// Material3's Switch for callers that pass their composer explicitly (Kotlin can't call a
// @Composable so); a bit of [defaults] set for each parameter left at its default.
package render

import compose.runtime.call
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Maps a call with a default mask onto material3's Switch; bit n of defaults marks the parameter
 * at position n, so checked (0) and onCheckedChange (1) are always used as passed.
 */
object MaterialSwitch {
    /**
     * Covers the unchecked cast of thumbContent to a nullable composable lambda.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun switch(
        checked: Boolean,
        onCheckedChange: ((Boolean) -> Unit)?,
        modifier: Modifier?,
        thumbContent: Any?,
        enabled: Boolean,
        colors: SwitchColors?,
        interactionSource: MutableInteractionSource?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // True when the bit is clear, that is, when the value was supplied; defaults 32 (binary
        // 100000) leaves only colors at its default.
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        composer.call {
            // A null modifier or colors falls back to the default even when its bit is clear; a
            // defaulted enabled becomes true, and a defaulted thumbContent or interactionSource
            // becomes null.
            Switch(
                checked = checked,
                onCheckedChange = onCheckedChange,
                modifier = if (given(2) && modifier != null) modifier else Modifier,
                thumbContent = if (given(3)) thumbContent as (@Composable () -> Unit)? else null,
                enabled = if (given(4)) enabled else true,
                colors = if (given(5) && colors != null) colors else SwitchDefaults.colors(),
                interactionSource = if (given(6)) interactionSource else null,
            )
        }
    }
}
