// Compose UI's composed modifiers for the code that holds its composer as a plain value.
package compose.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.materialize

object ComposedModifiers {
    /** materialize: resolves composed modifiers in [composer]. */
    @JvmStatic
    fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)

    /** composed: [factory], a (Modifier, Composer, changed) function, makes the modifier in each composition. */
    @JvmStatic
    fun composed(modifier: Modifier, factory: Any): Modifier {
        @Suppress("UNCHECKED_CAST")
        val make = factory as (Modifier, Composer, Int) -> Modifier
        return modifier.composed { make(this, currentComposer, 0) }
    }
}
