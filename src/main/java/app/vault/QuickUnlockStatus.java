/*
 * Six quick unlock statuses in ordinal order, from AVAILABLE to REBOOTED.
 */
package app.vault;

public enum QuickUnlockStatus {
    AVAILABLE,
    DISABLED,
    NO_SECRET,
    EXPIRED,
    TOO_MANY_FAILURES,
    REBOOTED;

    QuickUnlockStatus() {
    }
}
