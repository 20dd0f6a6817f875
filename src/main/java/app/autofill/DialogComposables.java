package app.autofill;

import app.compose.ComposableLambda;

/**
 * Mixes one ComposeSlots source and two ButtonLabels sources; all three lambdas are built once
 * when the class loads and shared.
 */
public abstract class DialogComposables {
    public static final ComposableLambda cancelComposable;
    public static final ComposableLambda confirmComposable;
    public static final ComposableLambda helpComposable;

    static {
        ComposeSlots slot = ComposeSlots.captionSlot;
        confirmComposable = new ComposableLambda(1793169815, slot, false);
        ButtonLabels renameLabel = ButtonLabels.renameLabel;
        cancelComposable = new ComposableLambda(-509230626, renameLabel, false);
        ButtonLabels copyLabel = ButtonLabels.copyLabel;
        helpComposable = new ComposableLambda(-1833682812, copyLabel, false);
    }

}
