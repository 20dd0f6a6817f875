// Material3's buttons under their R8 holder name (j = TextButton, m = the navigation bar item
// colors of a scheme); a bit of [defaults] set for each parameter left at its default.
package N

import Q.call
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

object e1_2 {
    /** The navigation bar item colors that material3 derives from [scheme]. */
    @JvmStatic
    fun m(scheme: ColorScheme): NavigationBarItemColors = NavigationBarItemColors(
        scheme.onSecondaryContainer,
        scheme.onSurface,
        scheme.secondaryContainer,
        scheme.onSurfaceVariant,
        scheme.onSurfaceVariant,
        scheme.onSurfaceVariant.copy(alpha = 0.38f),
        scheme.onSurfaceVariant.copy(alpha = 0.38f),
    )

    @JvmStatic
    fun j(
        onClick: () -> Unit,
        modifier: Modifier?,
        enabled: Boolean,
        shape: Shape?,
        colors: ButtonColors?,
        elevation: ButtonElevation?,
        border: BorderStroke?,
        contentPadding: PaddingValues?,
        interactionSource: MutableInteractionSource?,
        content: Any,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        @Suppress("UNCHECKED_CAST")
        val body = content as @Composable RowScope.() -> Unit
        composer.call {
            TextButton(
                onClick,
                if (given(1) && modifier != null) modifier else Modifier,
                if (given(2)) enabled else true,
                if (given(3) && shape != null) shape else ButtonDefaults.textShape,
                if (given(4) && colors != null) colors else ButtonDefaults.textButtonColors(),
                if (given(5)) elevation else null,
                if (given(6)) border else null,
                if (given(7) && contentPadding != null) contentPadding else ButtonDefaults.TextButtonContentPadding,
                if (given(8)) interactionSource else null,
                body,
            )
        }
    }

    /** SnackbarHost. R8 dropped the default mask here: a null stands for a parameter left at its default. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun i(hostState: SnackbarHostState, modifier: Modifier?, snackbar: Any?, composer: Composer, changed: Int) {
        composer.call {
            if (snackbar == null) {
                SnackbarHost(hostState, modifier ?: Modifier)
            } else {
                SnackbarHost(hostState, modifier ?: Modifier, snackbar as @Composable (SnackbarData) -> Unit)
            }
        }
    }
}
