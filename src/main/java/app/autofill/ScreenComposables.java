package app.autofill;

import app.compose.ComposableLambda;

/**
 * Five shared lambdas, each built once when the class loads from a ButtonLabels instance with its
 * own fixed key; all pass false as the third argument.
 */
public abstract class ScreenComposables {
    public static final ComposableLambda updatePasswordLabel;
    public static final ComposableLambda cancelLabel;
    public static final ComposableLambda saveAsNewLabel;
    public static final ComposableLambda closeLabel;
    public static final ComposableLambda confirmLabel;

    static {
        confirmLabel = new ComposableLambda(-136208386, ButtonLabels.CONFIRM_LABEL, false);
        cancelLabel = new ComposableLambda(1226278272, ButtonLabels.CANCEL_LABEL, false);
        closeLabel = new ComposableLambda(1699638731, ButtonLabels.CLOSE_LABEL, false);
        updatePasswordLabel = new ComposableLambda(591244592, ButtonLabels.UPDATE_PASSWORD_LABEL, false);
        saveAsNewLabel = new ComposableLambda(-1722507549, ButtonLabels.SAVE_AS_NEW_LABEL, false);
    }

}
