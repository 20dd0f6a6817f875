package app.autofill;

import app.compose.ComposableLambda;

/**
 * Two shared lambdas built once when the class loads from ButtonLabels instances.
 */
public abstract class ButtonComposables {
    public static final ComposableLambda buttonComposable;
    public static final ComposableLambda chipComposable;

    static {
        ButtonLabels hideLabel = ButtonLabels.hideLabel;
        buttonComposable = new ComposableLambda(1834432677, hideLabel, false);
        ButtonLabels deleteLabel = ButtonLabels.deleteLabel;
        chipComposable = new ComposableLambda(-1897785314, deleteLabel, false);
    }

}
