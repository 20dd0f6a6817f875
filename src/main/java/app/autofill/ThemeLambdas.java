package app.autofill;

import compose.runtime.ComposableLambdaImpl;

public abstract class ThemeLambdas {
    public static final ComposableLambdaImpl lambdaComposable;

    static {
        // Created once when the class loads and shared by every caller.
        ComposeSlots slot = ComposeSlots.placeholderSlot;
        lambdaComposable = new ComposableLambdaImpl(-94959702, slot, false);
    }

}
