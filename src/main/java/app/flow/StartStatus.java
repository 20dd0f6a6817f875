/*
 * Three status values, with ordinals 0 to 2 in declaration order.
 */
package app.flow;

public enum StartStatus {
    STARTED,
    NEEDS_PERMISSION,
    MISSING_FILE
}
