/*
 * Three support levels: unsupported, supported but not enabled, and enabled.
 */
package app.autofill.credentials;

public enum SupportState {
    UNSUPPORTED,
    NOT_ENABLED,
    ENABLED
}
