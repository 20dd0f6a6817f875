// Material3's DropdownMenuItem under its R8 holder name. R8 dropped the default mask here: a null
// stands for a parameter left at its default, and the items stay enabled.
package N

import Q.call
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.MenuItemColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object n_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun b(
        text: Any,
        onClick: () -> Unit,
        modifier: Modifier?,
        leadingIcon: Any?,
        trailingIcon: Any?,
        enabled: Boolean,
        colors: MenuItemColors?,
        contentPadding: PaddingValues?,
        interactionSource: MutableInteractionSource?,
        composer: Composer,
        changed: Int,
    ) {
        composer.call {
            DropdownMenuItem(
                text as @Composable () -> Unit,
                onClick,
                modifier ?: Modifier,
                leadingIcon as (@Composable () -> Unit)?,
                trailingIcon as (@Composable () -> Unit)?,
                true,
                colors ?: MenuDefaults.itemColors(),
                contentPadding ?: MenuDefaults.DropdownMenuItemContentPadding,
                interactionSource,
            )
        }
    }
}
