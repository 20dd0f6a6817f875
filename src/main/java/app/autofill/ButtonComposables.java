package app.autofill;

import app.compose.ComposableLambda;

/**
 * Two shared lambdas built once when the class loads from ButtonLabels instances.
 */
public abstract class ButtonComposables {
    public static final ComposableLambda openAppLabel;
    public static final ComposableLambda cancelLabel;

    static {
        openAppLabel = new ComposableLambda(1834432677, ButtonLabels.OPEN_APP_LABEL, false);
        cancelLabel = new ComposableLambda(-1897785314, ButtonLabels.THIRD_CANCEL_LABEL, false);
    }

}
