/*
 * Creates two shared composable label slots once at class load, each keyed by a fixed int and
 * backed by a ButtonLabels entry.
 */
package app.autofill;

import compose.runtime.ComposableLambdaImpl;

public abstract class ButtonComposables {
    public static final ComposableLambdaImpl openAppLabel;
    public static final ComposableLambdaImpl cancelLabel;

    static {
        openAppLabel = new ComposableLambdaImpl(1834432677, ButtonLabels.OPEN_APP_LABEL, false);
        cancelLabel = new ComposableLambdaImpl(-1897785314, ButtonLabels.THIRD_CANCEL_LABEL, false);
    }

}
