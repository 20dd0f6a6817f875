package app.vault.ui;

import compose.runtime.ComposableLambdaImpl;

/**
 * A single ComposableLambdaImpl, built once when the class initializes.
 */
public abstract class LockKey {
    public static final ComposableLambdaImpl lockKey;

    static {
        Object buttonContentFactory = LabelLambdas.buttonContent13;
        lockKey = new ComposableLambdaImpl(-1402336594, buttonContentFactory, false);
    }
}
