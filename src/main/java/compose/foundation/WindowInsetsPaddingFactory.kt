// The factory of a composed window-insets padding modifier: kind 1 pads for the navigation bars, any
// other kind for the system bars. Its callers also pass the factory's arity (3), which it doesn't read.
package compose.foundation

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class WindowInsetsPaddingFactory(@Suppress("UNUSED_PARAMETER") arity: Int, private val kind: Int) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier =
        if (kind == 1) modifier.navigationBarsPadding() else modifier.systemBarsPadding()
}
