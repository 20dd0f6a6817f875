package app.vault;

// A countdown of periodSeconds that started at startMillis.
public final class TotpWindow {
    public final long startMillis;
    public final int periodSeconds;

    public TotpWindow(long startMillis, int periodSeconds) {
        this.startMillis = startMillis;
        this.periodSeconds = periodSeconds;
    }

    // Whole seconds left at nowMillis, rounded up; 0 once the period is over.
    public final int secondsRemaining(long nowMillis) {
        long elapsed = nowMillis - this.startMillis;
        // A clock earlier than startMillis counts as zero elapsed, so the result never exceeds
        // periodSeconds.
        long elapsedClamped = elapsed < 0L ? 0L : elapsed;
        long remainingMillis = this.periodSeconds * 1000L - elapsedClamped;
        if (remainingMillis <= 0L) {
            return 0;
        }
        // Ceiling division: 1 ms left gives 1, and 29001 ms gives 30.
        return (int)((remainingMillis + 999L) / 1000L);
    }
}
