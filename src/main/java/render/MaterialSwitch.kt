// Material3's Switch under its R8 holder name; a bit of [defaults] set for each parameter left at
// its default.
package androidx.compose.material3

import Q.call
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object a_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun a(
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
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        composer.call {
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
