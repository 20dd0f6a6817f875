package render;

import androidx.compose.foundation.shape.CornerBasedShape;

import P.w_2;

// Corner shapes taken from P.w_2.
public abstract class TypographyTokens {
    /**
     * All five are read from P.w_2 fields when this class initializes.
     */
    public static final CornerBasedShape bodyLarge = w_2.b;
    public static final CornerBasedShape titleMedium;
    public static final CornerBasedShape labelLarge;
    public static final CornerBasedShape captionSmall;
    public static final CornerBasedShape displayLarge;
    static {
        titleMedium = w_2.e;
        labelLarge = w_2.d;
        captionSmall = w_2.c;
        displayLarge = w_2.a;
    }
}
