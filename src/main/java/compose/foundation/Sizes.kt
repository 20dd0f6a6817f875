// Foundation's size modifiers on the float or int dp values the code passes: FILL_MAX_SIZE =
// Modifier.fillMaxSize(), fillMaxWidth, size.
package compose.foundation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object Sizes {
    @JvmField val FILL_MAX_SIZE: Modifier = Modifier.fillMaxSize()

    @JvmStatic fun fillMaxWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    @JvmStatic fun size(modifier: Modifier, size: Int): Modifier = modifier.size(size.dp)
}
