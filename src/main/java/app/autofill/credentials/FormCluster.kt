package app.autofill.credentials


/**
 * One logical form: the classified fields of a single login, signup, password-change,
 * username-only or one-time-code screen.
 */
data class FormCluster(
    val fields: List<ClassifiedNode>,
) {
    val formType: FormType
        get() = when {
            // With no password or new-password field, a username field whose classification is not
            // interactive makes this a username step; one-time-code fields count only when there
            // is no username field at all.
            passwordFields().isEmpty() && newPasswordFields().isEmpty() -> {
                when {
                    findUsernameField() != null && !findUsernameField()!!
                        .classification.weak -> FormType.USERNAME_STEP
                    findUsernameField() == null && oneTimeCodeFields().isNotEmpty() -> FormType.OTP
                    else -> FormType.NONE
                }
            }
            // Must stay ahead of the SIGNUP and LOGIN checks, because a form with both kinds of
            // password field would otherwise be taken for a signup.
            passwordFields().isNotEmpty() && newPasswordFields().isNotEmpty() -> FormType.CHANGE_PASSWORD
            newPasswordFields().isNotEmpty() -> FormType.SIGNUP
            passwordFields().isNotEmpty() -> FormType.LOGIN
            else -> FormType.NONE
        }

    val isInteractive: Boolean
        get() = formType == FormType.LOGIN || formType == FormType.USERNAME_STEP ||
            formType == FormType.CHANGE_PASSWORD || formType == FormType.OTP

    fun passwordFields(): List<ClassifiedNode> =
        fields.filter { it.role == FieldRole.PASSWORD }

    fun newPasswordFields(): List<ClassifiedNode> =
        fields.filter { it.role == FieldRole.NEW_PASSWORD }

    fun oneTimeCodeFields(): List<ClassifiedNode> =
        fields.filter { it.role == FieldRole.ONE_TIME_CODE }

    /**
     * Find the username field that belongs to the same form as the first password or
     * new-password field. Look backwards from that index to the most recent USERNAME;
     * without any password field the whole list is searched.
     */
    fun findUsernameField(): ClassifiedNode? {
        val pwIdx = fields.indexOfFirst {
            it.role == FieldRole.PASSWORD || it.role == FieldRole.NEW_PASSWORD
        }
        // The password field itself and any username after it are excluded; a password in the
        // first slot gives an empty scope and so null.
        val scope = if (pwIdx >= 0) fields.subList(0, pwIdx) else fields
        return scope.lastOrNull { it.role == FieldRole.USERNAME }
    }
}
