// Material3's buttons and dialog under their R8 holder name (a = AlertDialog, b = Button,
// h = OutlinedButton, i = SnackbarHost, j = TextButton, m = the navigation bar item colors of a scheme); a bit of
// [defaults] set for each parameter left at its default.
package N

import Q.composableAs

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
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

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
        onClick: () -> Any?,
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
        val body: @Composable RowScope.() -> Unit = composableAs(content)
        composer.call {
            TextButton(
                { onClick() },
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
                SnackbarHost(hostState, modifier ?: Modifier, composableAs<@Composable (SnackbarData) -> Unit>(snackbar))
            }
        }
    }

    @JvmStatic
    fun b(
        onClick: () -> Any?,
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
        val body: @Composable RowScope.() -> Unit = composableAs(content)
        composer.call {
            Button(
                { onClick() },
                if (given(1) && modifier != null) modifier else Modifier,
                if (given(2)) enabled else true,
                if (given(3) && shape != null) shape else ButtonDefaults.shape,
                if (given(4) && colors != null) colors else ButtonDefaults.buttonColors(),
                if (given(5) && elevation != null) elevation else ButtonDefaults.buttonElevation(),
                if (given(6)) border else null,
                if (given(7) && contentPadding != null) contentPadding else ButtonDefaults.ContentPadding,
                if (given(8)) interactionSource else null,
                body,
            )
        }
    }

    @JvmStatic
    fun h(
        onClick: () -> Any?,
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
        val body: @Composable RowScope.() -> Unit = composableAs(content)
        composer.call {
            OutlinedButton(
                { onClick() },
                if (given(1) && modifier != null) modifier else Modifier,
                if (given(2)) enabled else true,
                if (given(3) && shape != null) shape else ButtonDefaults.outlinedShape,
                if (given(4) && colors != null) colors else ButtonDefaults.outlinedButtonColors(),
                if (given(5)) elevation else null,
                if (given(6)) border else ButtonDefaults.outlinedButtonBorder(if (given(2)) enabled else true),
                if (given(7) && contentPadding != null) contentPadding else ButtonDefaults.ContentPadding,
                if (given(8)) interactionSource else null,
                body,
            )
        }
    }

    /** AlertDialog; the slots are composable lambdas (Composer, Int), colors packed Longs. */
    @JvmStatic
    fun a(
        onDismissRequest: () -> Any?,
        confirmButton: Any,
        modifier: Modifier?,
        dismissButton: Any?,
        icon: Any?,
        title: Any?,
        text: Any?,
        shape: Shape?,
        containerColor: Long,
        iconContentColor: Long,
        titleContentColor: Long,
        textContentColor: Long,
        tonalElevation: Float,
        properties: DialogProperties?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        @Suppress("UNCHECKED_CAST")
        fun slot(value: Any?) = value as (@Composable () -> Unit)?
        composer.call {
            AlertDialog(
                { onDismissRequest() },
                slot(confirmButton)!!,
                if (given(2) && modifier != null) modifier else Modifier,
                if (given(3)) slot(dismissButton) else null,
                if (given(4)) slot(icon) else null,
                if (given(5)) slot(title) else null,
                if (given(6)) slot(text) else null,
                if (given(7) && shape != null) shape else AlertDialogDefaults.shape,
                if (given(8)) Color(containerColor.toULong()) else AlertDialogDefaults.containerColor,
                if (given(9)) Color(iconContentColor.toULong()) else AlertDialogDefaults.iconContentColor,
                if (given(10)) Color(titleContentColor.toULong()) else AlertDialogDefaults.titleContentColor,
                if (given(11)) Color(textContentColor.toULong()) else AlertDialogDefaults.textContentColor,
                if (given(12)) tonalElevation.dp else AlertDialogDefaults.TonalElevation,
                if (given(13) && properties != null) properties else DialogProperties(),
            )
        }
    }
}
