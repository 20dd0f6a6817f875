package app.autofill;

import compose.runtime.ComposableLambdaImpl;

/**
 * Mixes one ComposeSlots source and two ButtonLabels sources; all three lambdas are built once
 * when the class loads and shared.
 */
public abstract class DialogComposables {
    public static final ComposableLambdaImpl cancelComposable;
    public static final ComposableLambdaImpl confirmComposable;
    public static final ComposableLambdaImpl helpComposable;

    static {
        ComposeSlots slot = ComposeSlots.captionSlot;
        confirmComposable = new ComposableLambdaImpl(1793169815, slot, false);
        ButtonLabels renameLabel = ButtonLabels.renameLabel;
        cancelComposable = new ComposableLambdaImpl(-509230626, renameLabel, false);
        ButtonLabels copyLabel = ButtonLabels.copyLabel;
        helpComposable = new ComposableLambdaImpl(-1833682812, copyLabel, false);
    }

}
