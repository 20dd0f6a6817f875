package app.autofill;

import app.compose.ComposableLambda;

/**
 * Three shared lambdas built once when the class loads; each pairs a ComposeSlots instance with a
 * fixed key.
 */
public abstract class ListComposables {
    public static final ComposableLambda iconComposable;
    public static final ComposableLambda itemComposable;
    public static final ComposableLambda titleComposable;

    static {
        ComposeSlots slot = ComposeSlots.columnLayout;
        itemComposable = new ComposableLambda(-1892926704, slot, false);
        ComposeSlots slot2 = ComposeSlots.dividerSlot;
        titleComposable = new ComposableLambda(1417748981, slot2, false);
        ComposeSlots slot3 = ComposeSlots.spacerSlot;
        iconComposable = new ComposableLambda(862456439, slot3, false);
    }

}
