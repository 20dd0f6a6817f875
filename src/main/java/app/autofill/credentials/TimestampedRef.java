package app.autofill.credentials;

/**
 * Pairs a save candidate with a time in milliseconds. It has no equals override, so comparisons
 * use identity.
 */
public final class TimestampedRef {
    public final SaveCandidate target;
    public final long timeMillis;

    public TimestampedRef(SaveCandidate target, long timeMillis) {
        this.target = target;
        this.timeMillis = timeMillis;
    }
}
