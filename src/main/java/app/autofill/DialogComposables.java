package app.autofill;

import app.compose.ComposableLambda;

/**
 * Mixes one ComposeSlots source and two ButtonLabels sources; all three lambdas are built once
 * when the class loads and shared.
 */
public abstract class DialogComposables {
    public static final ComposableLambda cancelLabel;
    public static final ComposableLambda lockedTitle;
    public static final ComposableLambda saveLabel;

    static {
        lockedTitle = new ComposableLambda(1793169815, ComposeSlots.LOCKED_TITLE, false);
        cancelLabel = new ComposableLambda(-509230626, ButtonLabels.SECOND_CANCEL_LABEL, false);
        saveLabel = new ComposableLambda(-1833682812, ButtonLabels.SAVE_LABEL, false);
    }

}
