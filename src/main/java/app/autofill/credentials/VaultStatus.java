/*
 * Immutable snapshot of a vault: whether it exists and is unlocked, a retry delay in seconds and
 * an entry count. Equality and hashing cover all four fields.
 */
package app.autofill.credentials;

public final class VaultStatus {
    public final boolean exists;
    public final boolean unlocked;
    public final int retryAfterS;
    public final int entries;

    /**
     * Argument order differs from field order: the two ints come first, then exists and unlocked,
     * so callers must not swap them.
     */
    public VaultStatus(int retryAfterS, int entries, boolean exists, boolean unlocked) {
        this.exists = exists;
        this.unlocked = unlocked;
        this.retryAfterS = retryAfterS;
        this.entries = entries;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VaultStatus)) return false;
        VaultStatus that = (VaultStatus) other;
        if (this.exists != that.exists) return false;
        if (this.unlocked != that.unlocked) return false;
        if (this.retryAfterS != that.retryAfterS) return false;
        return this.entries == that.entries;
    }

    public final int hashCode() {
        // Example: exists true, unlocked false, 0 and 0 give 1231, then 1231*31+1237 = 39398, then
        // 1221338, then 37861478.
        int result = Boolean.hashCode(this.exists);
        result = result * 31 + Boolean.hashCode(this.unlocked);
        result = result * 31 + this.retryAfterS;
        return result * 31 + this.entries;
    }

    /**
     * Prints the four fields under the class name.
     */
    public final String toString() {
        return "VaultStatus(exists=" + this.exists + ", unlocked=" + this.unlocked + ", retryAfterS=" + this.retryAfterS + ", entries=" + this.entries + ")";
    }
}
