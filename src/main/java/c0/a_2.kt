// Compose UI's ComposedModifier functions under their R8 holder name.
package c0

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

object a_2 {
    /** materialize: resolves composed modifiers in [composer]. */
    @JvmStatic
    fun d(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}
