/*
 * Creates one shared full-size surface slot from ComposeSlots at class load.
 */
package app.autofill;

import compose.runtime.ComposableLambdaImpl;

public abstract class ThemeLambdas {
    public static final ComposableLambdaImpl fullSizeSurface;

    static {
        fullSizeSurface = new ComposableLambdaImpl(-94959702, ComposeSlots.FULL_SIZE_SURFACE, false);
    }

}
