/*
 * Four step values, with ordinals 0 to 3 in declaration order.
 */
package app.flow;

public enum UpdateStep {
    NONE,
    CHECK,
    DOWNLOAD,
    INSTALL
}
