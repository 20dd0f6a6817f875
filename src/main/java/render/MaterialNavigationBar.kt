// Material3's NavigationBarItem under its R8 holder name. R8 dropped the default mask here: a null
// or false stands for a parameter left at its default (the item enabled, its label always shown).
package N

import Q.call
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object T1_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun b(
        scope: RowScope,
        selected: Boolean,
        onClick: () -> Unit,
        icon: Any,
        modifier: Modifier?,
        enabled: Boolean,
        label: Any?,
        alwaysShowLabel: Boolean,
        colors: NavigationBarItemColors?,
        interactionSource: MutableInteractionSource?,
        composer: Composer,
        changed: Int,
    ) {
        composer.call {
            with(scope) {
                NavigationBarItem(
                    selected,
                    onClick,
                    icon as @Composable () -> Unit,
                    modifier ?: Modifier,
                    true,
                    label as (@Composable () -> Unit)?,
                    true,
                    colors ?: NavigationBarItemDefaults.colors(),
                    interactionSource,
                )
            }
        }
    }
}
