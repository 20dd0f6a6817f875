package app.ui.widgets

import compose.runtime.call
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * A secondary line of a card (small, muted text), with an explicit composer. Bit 1 of [defaults]
 * set leaves [modifier] at its default.
 */
fun secondaryText(text: String, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
    val given = if (defaults and 2 == 0) modifier else null
    composer.call {
        Text(
            text,
            given ?: Modifier,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
