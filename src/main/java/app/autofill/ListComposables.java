package app.autofill;

import compose.runtime.ComposableLambdaImpl;

/**
 * Three shared lambdas built once when the class loads; each pairs a ComposeSlots instance with a
 * fixed key.
 */
public abstract class ListComposables {
    public static final ComposableLambdaImpl iconComposable;
    public static final ComposableLambdaImpl itemComposable;
    public static final ComposableLambdaImpl titleComposable;

    static {
        ComposeSlots slot = ComposeSlots.columnLayout;
        itemComposable = new ComposableLambdaImpl(-1892926704, slot, false);
        ComposeSlots slot2 = ComposeSlots.dividerSlot;
        titleComposable = new ComposableLambdaImpl(1417748981, slot2, false);
        ComposeSlots slot3 = ComposeSlots.spacerSlot;
        iconComposable = new ComposableLambdaImpl(862456439, slot3, false);
    }

}
