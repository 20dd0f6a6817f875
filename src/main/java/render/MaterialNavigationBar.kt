// Material3's NavigationBarItem for callers that pass their composer explicitly (Kotlin can't call
// a @Composable so). It takes no default mask: a null stands for a parameter left at its default,
// and the item is always enabled with its label always shown. itemColors gives the item colors that
// material3 derives from a color scheme (NavigationBarItemDefaults.colors() reads the scheme from
// the composition).
package render

import compose.runtime.call
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object MaterialNavigationBar {
    /** The navigation bar item colors that material3 derives from [scheme]. */
    @JvmStatic
    fun itemColors(scheme: ColorScheme): NavigationBarItemColors = NavigationBarItemColors(
        scheme.onSecondaryContainer,
        scheme.onSurface,
        scheme.secondaryContainer,
        scheme.onSurfaceVariant,
        scheme.onSurfaceVariant,
        scheme.onSurfaceVariant.copy(alpha = 0.38f),
        scheme.onSurfaceVariant.copy(alpha = 0.38f),
    )

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun item(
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
