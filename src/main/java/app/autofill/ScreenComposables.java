/*
 * Builds five shared composable label slots once at class load: confirm, cancel, close,
 * update-password and save-as-new, each backed by a ButtonLabels entry. Each slot has its own
 * fixed int key. The static initializer runs on first use of the class, so every field is set
 * before any code reads it.
 */
package app.autofill;

import compose.runtime.ComposableLambdaImpl;

public abstract class ScreenComposables {
    public static final ComposableLambdaImpl updatePasswordLabel;
    public static final ComposableLambdaImpl cancelLabel;
    public static final ComposableLambdaImpl saveAsNewLabel;
    public static final ComposableLambdaImpl closeLabel;
    public static final ComposableLambdaImpl confirmLabel;

    static {
        confirmLabel = new ComposableLambdaImpl(-136208386, ButtonLabels.CONFIRM_LABEL, false);
        cancelLabel = new ComposableLambdaImpl(1226278272, ButtonLabels.CANCEL_LABEL, false);
        closeLabel = new ComposableLambdaImpl(1699638731, ButtonLabels.CLOSE_LABEL, false);
        updatePasswordLabel = new ComposableLambdaImpl(591244592, ButtonLabels.UPDATE_PASSWORD_LABEL, false);
        saveAsNewLabel = new ComposableLambdaImpl(-1722507549, ButtonLabels.SAVE_AS_NEW_LABEL, false);
    }

}
