/*
 * Kinds of stored credential value a field can be filled from.
 */
package app.autofill.credentials;

public enum CredentialType {
    USERNAME,
    PASSWORD,
    TOTP
}
