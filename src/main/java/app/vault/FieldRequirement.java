package app.vault;

public enum FieldRequirement {
    EXPECTED,
    OPTIONAL,
    NOT_USED;

    /**
     * A single UnlockMessages instance, created when this enum first initializes.
     */
    public static final UnlockMessages DEFAULT = new UnlockMessages();

    FieldRequirement() {
    }
}
