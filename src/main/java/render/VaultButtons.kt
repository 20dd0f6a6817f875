package render

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** A secondary action button with a text label. */
@Composable
fun ActionButton(text: String, onClick: () -> Unit, enabled: Boolean = true) {
    OutlinedButton(onClick = onClick, enabled = enabled) { Text(text) }
}

/**
 * One choice of a single-choice list: a radio button and a label. [content] returns the label as
 * a composable lambda in its JVM form, (Composer, changed) -> Unit.
 */
@Composable
fun RadioOptionGroup(selected: Boolean, onClick: () -> Unit, content: () -> Any?) {
    Row(
        Modifier.fillMaxWidth().selectable(selected = selected, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = selected, onClick = onClick)
        @Suppress("UNCHECKED_CAST")
        (content() as? (Composer, Int) -> Any?)?.invoke(currentComposer, 1)
    }
}
