/*
 * Wraps one millisecond count; ZERO is a shared instance that holds 0.
 */
package app.vault;

public final class TimeMark {
    public static final TimeMark ZERO;
    public final long millis;

    public TimeMark(long millis) {
        this.millis = millis;
    }

    static {
        ZERO = new TimeMark(0L);
    }
}
