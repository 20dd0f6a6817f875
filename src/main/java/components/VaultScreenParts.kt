// Small composables of the vault screens, for their callers that pass the composer explicitly
// (Kotlin can't call a @Composable so): a confirm dialog, a tinted card around a column of content, a
// section title. A bit of [defaults] set leaves that parameter at its default.
package components

import compose.runtime.composableAs

import compose.runtime.call
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cloud.ralvifen.password.R

object VaultScreenParts {
    /** A dialog asking to confirm: [onConfirm] on the confirm button, [onDismiss] on cancel or outside. */
    @JvmStatic
    fun confirmDialog(
        title: String,
        text: String,
        confirmLabel: String,
        onConfirm: () -> Any?,
        onDismiss: () -> Any?,
        composer: Composer,
        changed: Int,
    ) = composer.call {
        AlertDialog(
            onDismissRequest = { onDismiss() },
            confirmButton = { TextButton(onClick = { onConfirm() }) { Text(confirmLabel) } },
            dismissButton = { TextButton(onClick = { onDismiss() }) { Text(stringResource(R.string.cancel)) } },
            title = { Text(title) },
            text = { Text(text) },
        )
    }

    /** A full-width card in [color] (surface variant by default) holding [content] as a column. */
    @JvmStatic
    fun tintedCard(modifier: Modifier?, color: Long, content: Any, composer: Composer, changed: Int, defaults: Int) {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        @Suppress("UNCHECKED_CAST")
        val body: @Composable ColumnScope.() -> Unit = composableAs(content)
        composer.call {
            Card(
                modifier = (if (given(0) && modifier != null) modifier else Modifier).fillMaxWidth(),
                colors = if (given(1)) CardDefaults.cardColors(containerColor = Color(color.toULong())) else CardDefaults.cardColors(),
            ) {
                Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp), content = body)
            }
        }
    }

    /** A section title. It takes no default mask: a null modifier stands for the default. */
    @JvmStatic
    fun sectionTitle(text: String, modifier: Modifier?, composer: Composer, changed: Int) = composer.call {
        Text(text, modifier ?: Modifier, style = MaterialTheme.typography.titleMedium)
    }
}
