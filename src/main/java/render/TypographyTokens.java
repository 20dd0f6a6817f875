package render;

import androidx.compose.foundation.shape.CornerBasedShape;

// Corner shapes taken from ShapeTokens: material3's ShapeDefaults, extra small to extra large.
public abstract class TypographyTokens {
    /**
     * All five are read from ShapeTokens fields when this class initializes.
     */
    public static final CornerBasedShape Small = ShapeTokens.CornerSmall;
    public static final CornerBasedShape ExtraLarge;
    public static final CornerBasedShape Large;
    public static final CornerBasedShape Medium;
    public static final CornerBasedShape ExtraSmall;
    static {
        ExtraLarge = ShapeTokens.CornerExtraLarge;
        Large = ShapeTokens.CornerLarge;
        Medium = ShapeTokens.CornerMedium;
        ExtraSmall = ShapeTokens.CornerExtraSmall;
    }
}
