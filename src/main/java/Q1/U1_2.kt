// Compose UI's ClipKt under its R8 holder name: u = Modifier.clip(shape).
package Q1

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

object U1_2 {
    @JvmStatic fun u(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}
