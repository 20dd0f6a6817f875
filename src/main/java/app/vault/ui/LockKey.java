package app.vault.ui;

import compose.runtime.ComposableLambdaImpl;

/**
 * The "Later" button label as a composable lambda, built once when the class initializes.
 */
public abstract class LockKey {
    public static final ComposableLambdaImpl laterLabel;

    static {
        Object buttonContentFactory = LabelLambdas.buttonContent13;
        laterLabel = new ComposableLambdaImpl(-1402336594, buttonContentFactory, false);
    }
}
