// Foundation's size modifiers under their R8 holder name: b = fillMaxSize(), d = fillMaxWidth, l = size.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object c_2 {
    @JvmField val b: Modifier = Modifier.fillMaxSize()

    @JvmStatic fun d(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    @JvmStatic fun l(modifier: Modifier, size: Int): Modifier = modifier.size(size.dp)
}
