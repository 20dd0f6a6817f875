// Material3's DropdownMenuItem for callers that pass their composer explicitly (Kotlin can't call a
// @Composable so). It takes no default mask: a null stands for a parameter left at its default, and
// the item is always enabled.
package render

import compose.runtime.call
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.MenuItemColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object MaterialMenu {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun dropdownMenuItem(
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
