package app.autofill.credentials

import app.autofill.credentials.ClassifiedNode as ClassifiedField
import app.autofill.credentials.FormType as FormState

/**
 * One logical form: the classified fields of a single login, signup, password-change,
 * username-only or one-time-code screen.
 */
data class FormCluster(
    val fields: List<ClassifiedField>,
) {
    val state: FormState
        get() = when {
            // With no password or new-password field, a username field whose classification is not
            // interactive makes this a username step; one-time-code fields count only when there
            // is no username field at all.
            passwordFields().isEmpty() && newPasswordFields().isEmpty() -> {
                when {
                    findUsernameField() != null && !findUsernameField()!!
                        .classification.weak -> FormState.USERNAME_STEP
                    findUsernameField() == null && oneTimeCodeFields().isNotEmpty() -> FormState.OTP
                    else -> FormState.NONE
                }
            }
            // Must stay ahead of the SIGNUP and LOGIN checks, because a form with both kinds of
            // password field would otherwise be taken for a signup.
            passwordFields().isNotEmpty() && newPasswordFields().isNotEmpty() -> FormState.CHANGE_PASSWORD
            newPasswordFields().isNotEmpty() -> FormState.SIGNUP
            passwordFields().isNotEmpty() -> FormState.LOGIN
            else -> FormState.NONE
        }

    val isInteractive: Boolean
        get() = state == FormState.LOGIN || state == FormState.USERNAME_STEP ||
            state == FormState.CHANGE_PASSWORD || state == FormState.OTP

    fun passwordFields(): List<ClassifiedField> =
        fields.filter { it.role == FieldRole.PASSWORD }

    fun newPasswordFields(): List<ClassifiedField> =
        fields.filter { it.role == FieldRole.NEW_PASSWORD }

    fun oneTimeCodeFields(): List<ClassifiedField> =
        fields.filter { it.role == FieldRole.ONE_TIME_CODE }

    /**
     * Find the username field that belongs to the same form as the first password or
     * new-password field. Look backwards from that index to the most recent USERNAME;
     * without any password field the whole list is searched.
     */
    fun findUsernameField(): ClassifiedField? {
        val pwIdx = fields.indexOfFirst {
            it.role == FieldRole.PASSWORD || it.role == FieldRole.NEW_PASSWORD
        }
        // The password field itself and any username after it are excluded; a password in the
        // first slot gives an empty scope and so null.
        val scope = if (pwIdx >= 0) fields.subList(0, pwIdx) else fields
        return scope.lastOrNull { it.role == FieldRole.USERNAME }
    }
}
