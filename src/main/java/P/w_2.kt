// Material3's shape tokens under their R8 holder name, as material3's public ShapeDefaults gives
// them: a..e = extra small (4 dp), small (8), medium (12), large (16), extra large (28).
package P

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.ShapeDefaults

object w_2 {
    @JvmField val a: CornerBasedShape = ShapeDefaults.ExtraSmall
    @JvmField val b: CornerBasedShape = ShapeDefaults.Small
    @JvmField val c: CornerBasedShape = ShapeDefaults.Medium
    @JvmField val d: CornerBasedShape = ShapeDefaults.Large
    @JvmField val e: CornerBasedShape = ShapeDefaults.ExtraLarge
}
