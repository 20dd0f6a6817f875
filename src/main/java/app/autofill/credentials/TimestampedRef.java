/*
 * Pairs a save candidate with a time in milliseconds; it has no equals override, so instances
 * compare by identity.
 */
package app.autofill.credentials;

public final class TimestampedRef {
    public final SaveCandidate candidate;
    public final long timeMillis;

    public TimestampedRef(SaveCandidate candidate, long timeMillis) {
        this.candidate = candidate;
        this.timeMillis = timeMillis;
    }
}
