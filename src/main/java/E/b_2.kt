// Foundation's DpCornerSize (private to the library) under its R8 name: a corner of a fixed size
// in dp.
package E

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

class b_2(private val size: Float) : CornerSize {
    override fun toPx(shapeSize: Size, density: Density): Float = with(density) { size.dp.toPx() }

    override fun toString(): String = "CornerSize(size = $size.dp)"
}
