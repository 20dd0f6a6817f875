package app.autofill;

import app.compose.ComposableLambda;

public abstract class ThemeLambdas {
    public static final ComposableLambda lambdaComposable;

    static {
        // Created once when the class loads and shared by every caller.
        ComposeSlots slot = ComposeSlots.placeholderSlot;
        lambdaComposable = new ComposableLambda(-94959702, slot, false);
    }

}
