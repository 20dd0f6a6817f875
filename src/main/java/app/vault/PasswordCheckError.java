/*
 * Three password check errors, EMPTY, TOO_SHORT and MISMATCH, in ordinal order.
 */
package app.vault;

public enum PasswordCheckError {
    EMPTY,
    TOO_SHORT,
    MISMATCH;

    PasswordCheckError() {
    }
}
