// Foundation's window-insets padding lambda under its R8 name: the factory a composed modifier
// runs; kind 1 pads for the navigation bars, any other kind for the system bars.
package z

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class c0_2(@Suppress("UNUSED_PARAMETER") arity: Int, private val kind: Int) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier =
        if (kind == 1) modifier.navigationBarsPadding() else modifier.systemBarsPadding()
}
