// A corner of a fixed size in dp, for the Java code that builds one (Foundation's DpCornerSize is
// private to the library).
package compose.foundation

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

class DpCornerSize(private val size: Float) : CornerSize {
    override fun toPx(shapeSize: Size, density: Density): Float = with(density) { size.dp.toPx() }

    override fun toString(): String = "CornerSize(size = $size.dp)"
}
