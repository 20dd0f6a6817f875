// Compose UI's ComposedModifier functions under their R8 holder name.
package c0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.materialize

object a_2 {
    /** materialize: resolves composed modifiers in [composer]. */
    @JvmStatic
    fun d(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)

    /** composed: [factory], a (Modifier, Composer, changed) function, makes the modifier in each composition. */
    @JvmStatic
    fun b(modifier: Modifier, factory: Any): Modifier {
        @Suppress("UNCHECKED_CAST")
        val make = factory as (Modifier, Composer, Int) -> Modifier
        return modifier.composed { make(this, currentComposer, 0) }
    }
}
