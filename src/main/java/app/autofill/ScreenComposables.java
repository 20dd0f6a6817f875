package app.autofill;

import compose.runtime.ComposableLambdaImpl;

/**
 * Five shared lambdas, each built once when the class loads from a ButtonLabels instance with its
 * own fixed key; all pass false as the third argument.
 */
public abstract class ScreenComposables {
    public static final ComposableLambdaImpl bannerComposable;
    public static final ComposableLambdaImpl bodyComposable;
    public static final ComposableLambdaImpl dialogComposable;
    public static final ComposableLambdaImpl footerComposable;
    public static final ComposableLambdaImpl headerComposable;

    static {
        ButtonLabels okLabel = ButtonLabels.okLabel;
        headerComposable = new ComposableLambdaImpl(-136208386, okLabel, false);
        ButtonLabels cancelLabel = ButtonLabels.cancelLabel;
        bodyComposable = new ComposableLambdaImpl(1226278272, cancelLabel, false);
        ButtonLabels closeLabel = ButtonLabels.closeLabel;
        footerComposable = new ComposableLambdaImpl(1699638731, closeLabel, false);
        ButtonLabels retryLabel = ButtonLabels.retryLabel;
        bannerComposable = new ComposableLambdaImpl(591244592, retryLabel, false);
        ButtonLabels showLabel = ButtonLabels.showLabel;
        dialogComposable = new ComposableLambdaImpl(-1722507549, showLabel, false);
    }

}
