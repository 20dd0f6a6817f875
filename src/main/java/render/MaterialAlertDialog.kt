// Material3's AlertDialog for callers that pass their composer explicitly (Kotlin can't call a
// @Composable so): the slots are composable lambdas (Composer, Int), the colors packed Longs, and a
// bit of [defaults] set for each parameter left at its default.
package render

import compose.runtime.call
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

object MaterialAlertDialog {
    @JvmStatic
    fun alertDialog(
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
        // True when the parameter's bit is clear, which means the caller passed that argument. For
        // example, defaults = 0b1100 (12) makes given(2) and given(3) false, so the dialog gets
        // the plain Modifier and no dismiss button, whatever was passed for them.
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        // The slots arrive untyped and are cast to nullable composable lambdas here. A null slot
        // stays null, which leaves that part of the dialog out.
        @Suppress("UNCHECKED_CAST")
        fun slot(value: Any?) = value as (@Composable () -> Unit)?
        composer.call {
            // confirmButton has no default, so a null there fails at !!. The modifier, shape and
            // properties fall back to their defaults when null even with their bit clear. The
            // colors are packed Longs whose bits become a Color through toULong, and
            // tonalElevation is read as dp.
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
