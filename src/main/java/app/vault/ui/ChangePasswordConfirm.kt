package app.vault.ui

/**
 * The change-password dialog's confirm action (SubmitCredentialsAction): closes the dialog, builds the
 * current and new credentials, clears the password fields and changes the master password.
 */
typealias ChangePasswordConfirm = SubmitCredentialsAction
