/*
 * Kinds of form a page can be: login and its username-only step, signup, password change, one-time
 * code, or NONE.
 */
package app.autofill.credentials;

public enum FormType {
    LOGIN,
    USERNAME_STEP,
    SIGNUP,
    CHANGE_PASSWORD,
    OTP,
    NONE
}
