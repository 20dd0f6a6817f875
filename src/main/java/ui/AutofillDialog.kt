/*
 * Gives the autofill activities one shared look. AutofillDialog places the caller's column content
 * in the app's theme, a platform dialog and a raised surface, with fixed padding and spacing
 * between children. AutofillTextField is a single-line outlined field that can switch to password
 * masking and a password keyboard.
 */
package ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.pairing.AppThemeContent

/** The autofill activities' window: a dialog in the app's theme; [onDismiss] runs when it is dismissed. */
@Composable
fun AutofillDialog(onDismiss: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    AppThemeContent.showContent {
        // A back press or a tap outside the dialog calls onDismiss. The dialog itself stays
        // composed until the caller stops showing it.
        Dialog(onDismissRequest = onDismiss) {
            Surface(shape = MaterialTheme.shapes.extraLarge, tonalElevation = 6.dp) {
                Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp), content = content)
            }
        }
    }
}

/** A single-line text field of the autofill activities; [masked] hides what is typed. */
@Composable
fun AutofillTextField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    masked: Boolean = false,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = { Text(label) },
        singleLine = true,
        visualTransformation = if (masked) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = if (masked) KeyboardOptions(autoCorrectEnabled = false, keyboardType = KeyboardType.Password) else KeyboardOptions.Default,
    )
}
