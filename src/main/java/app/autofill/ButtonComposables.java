package app.autofill;

import compose.runtime.ComposableLambdaImpl;

/**
 * Two shared lambdas built once when the class loads from ButtonLabels instances.
 */
public abstract class ButtonComposables {
    public static final ComposableLambdaImpl buttonComposable;
    public static final ComposableLambdaImpl chipComposable;

    static {
        ButtonLabels hideLabel = ButtonLabels.hideLabel;
        buttonComposable = new ComposableLambdaImpl(1834432677, hideLabel, false);
        ButtonLabels deleteLabel = ButtonLabels.deleteLabel;
        chipComposable = new ComposableLambdaImpl(-1897785314, deleteLabel, false);
    }

}
