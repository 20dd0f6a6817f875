/*
 * Builds three shared composable slots at class load: a title from ComposeSlots and two button
 * labels from ButtonLabels, each under its own fixed int key.
 */
package app.autofill;

import compose.runtime.ComposableLambdaImpl;

public abstract class DialogComposables {
    public static final ComposableLambdaImpl cancelLabel;
    public static final ComposableLambdaImpl lockedTitle;
    public static final ComposableLambdaImpl saveLabel;

    static {
        lockedTitle = new ComposableLambdaImpl(1793169815, ComposeSlots.LOCKED_TITLE, false);
        cancelLabel = new ComposableLambdaImpl(-509230626, ButtonLabels.SECOND_CANCEL_LABEL, false);
        saveLabel = new ComposableLambdaImpl(-1833682812, ButtonLabels.SAVE_LABEL, false);
    }

}
