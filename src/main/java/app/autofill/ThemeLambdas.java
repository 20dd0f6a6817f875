package app.autofill;

import app.compose.ComposableLambda;

public abstract class ThemeLambdas {
    public static final ComposableLambda fullSizeSurface;

    static {
        // Created once when the class loads and shared by every caller.
        fullSizeSurface = new ComposableLambda(-94959702, ComposeSlots.FULL_SIZE_SURFACE, false);
    }

}
