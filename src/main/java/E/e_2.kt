// Foundation's RoundedCornerShapeKt under its R8 holder name: a = CircleShape.
package E

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape

object e_2 {
    @JvmField val a: RoundedCornerShape = CircleShape
}
