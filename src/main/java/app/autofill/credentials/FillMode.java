/*
 * Three fill modes: inline, or deferred either silently or with verification.
 */
package app.autofill.credentials;

public enum FillMode {
    INLINE,
    DEFERRED_SILENT,
    DEFERRED_VERIFY
}
