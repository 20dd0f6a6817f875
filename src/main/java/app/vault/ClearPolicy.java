/*
 * Three policy values, CLEAR, KEEP and CLEAR_UNVERIFIED, declared in that ordinal order.
 */
package app.vault;

public enum ClearPolicy {
    CLEAR,
    KEEP,
    CLEAR_UNVERIFIED;

    ClearPolicy() {
    }
}
