// Material3's ShapeTokens (internal to the library), the corner shapes render.TypographyTokens reads,
// as material3's public ShapeDefaults gives them: extra small (4 dp), small (8), medium (12), large
// (16), extra large (28).
package render

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.ShapeDefaults

object ShapeTokens {
    @JvmField val CornerExtraSmall: CornerBasedShape = ShapeDefaults.ExtraSmall
    @JvmField val CornerSmall: CornerBasedShape = ShapeDefaults.Small
    @JvmField val CornerMedium: CornerBasedShape = ShapeDefaults.Medium
    @JvmField val CornerLarge: CornerBasedShape = ShapeDefaults.Large
    @JvmField val CornerExtraLarge: CornerBasedShape = ShapeDefaults.ExtraLarge
}
