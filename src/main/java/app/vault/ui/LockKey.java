package app.vault.ui;

/**
 * A single Y.a_2, built once when the class initializes.
 */
public abstract class LockKey {
    public static final Y.a_2 lockKey;

    static {
        Object buttonContentFactory = ButtonContentFactory.buttonContent13;
        lockKey = new Y.a_2(-1402336594, buttonContentFactory, false);
    }
}
