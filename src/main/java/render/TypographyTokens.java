package render;

import E.d_2;

import P.w_2;

// Corner shapes taken from P.w_2.
public abstract class TypographyTokens {
    /**
     * All five are read from P.w_2 fields when this class initializes.
     */
    public static final d_2 bodyLarge = w_2.b;
    public static final d_2 titleMedium;
    public static final d_2 labelLarge;
    public static final d_2 captionSmall;
    public static final d_2 displayLarge;
    static {
        titleMedium = w_2.e;
        labelLarge = w_2.d;
        captionSmall = w_2.c;
        displayLarge = w_2.a;
    }
}
