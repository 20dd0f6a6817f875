// Stand-in for Compose's internal HandleWidth and HandleHeight (text selection handles), which the library keeps internal: the handle icon's size.
package selection

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object HandleSizes {
    val WIDTH: Dp = 25.dp
    val HEIGHT: Dp = 25.dp
}
