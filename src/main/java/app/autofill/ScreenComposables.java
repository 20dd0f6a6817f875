package app.autofill;

import app.compose.ComposableLambda;

/**
 * Five shared lambdas, each built once when the class loads from a ButtonLabels instance with its
 * own fixed key; all pass false as the third argument.
 */
public abstract class ScreenComposables {
    public static final ComposableLambda bannerComposable;
    public static final ComposableLambda bodyComposable;
    public static final ComposableLambda dialogComposable;
    public static final ComposableLambda footerComposable;
    public static final ComposableLambda headerComposable;

    static {
        ButtonLabels okLabel = ButtonLabels.okLabel;
        headerComposable = new ComposableLambda(-136208386, okLabel, false);
        ButtonLabels cancelLabel = ButtonLabels.cancelLabel;
        bodyComposable = new ComposableLambda(1226278272, cancelLabel, false);
        ButtonLabels closeLabel = ButtonLabels.closeLabel;
        footerComposable = new ComposableLambda(1699638731, closeLabel, false);
        ButtonLabels retryLabel = ButtonLabels.retryLabel;
        bannerComposable = new ComposableLambda(591244592, retryLabel, false);
        ButtonLabels showLabel = ButtonLabels.showLabel;
        dialogComposable = new ComposableLambda(-1722507549, showLabel, false);
    }

}
