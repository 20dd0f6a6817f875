package render;

import androidx.compose.foundation.shape.CornerBasedShape;

// Corner shapes taken from ShapeTokens.
public abstract class TypographyTokens {
    /**
     * All five are read from ShapeTokens fields when this class initializes.
     */
    public static final CornerBasedShape bodyLarge = ShapeTokens.CornerSmall;
    public static final CornerBasedShape titleMedium;
    public static final CornerBasedShape labelLarge;
    public static final CornerBasedShape captionSmall;
    public static final CornerBasedShape displayLarge;
    static {
        titleMedium = ShapeTokens.CornerExtraLarge;
        labelLarge = ShapeTokens.CornerLarge;
        captionSmall = ShapeTokens.CornerMedium;
        displayLarge = ShapeTokens.CornerExtraSmall;
    }
}
