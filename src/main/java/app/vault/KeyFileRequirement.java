package app.vault;

public enum KeyFileRequirement {
    EXPECTED,
    OPTIONAL,
    NOT_USED;

    /**
     * A single FailureMessages instance, created when this enum first initializes.
     */
    public static final FailureMessages DEFAULT = new FailureMessages();

    KeyFileRequirement() {
    }
}
