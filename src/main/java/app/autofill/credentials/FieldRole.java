/*
 * Roles a Classification can assign to a field, from credentials to card and ignored fields.
 */
package app.autofill.credentials;

public enum FieldRole {
    USERNAME,
    PASSWORD,
    NEW_PASSWORD,
    ONE_TIME_CODE,
    CREDIT_CARD,
    IGNORED
}
