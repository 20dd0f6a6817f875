/*
 * Publishes a strength label for the current password, or null when the password is empty or the
 * check returns null.
 */
package app.vault.ui

import androidx.compose.runtime.MutableState
import cloud.ralvifen.password.core.PasswordStrength
import kotlinx.coroutines.delay

private suspend fun updatePasswordStrength(
    unlockVm: UnlockViewModel,
    passwordState: MutableState<String>,
    strengthState: MutableState<String?>,
) {
    if (passwordState.value.isEmpty()) {
        strengthState.value = null
    } else {
        // If the caller is cancelled during this pause, no check runs, which debounces rapid
        // edits.
        delay(250L)
        val strength: PasswordStrength? = unlockVm.checkPasswordStrength(passwordState.value)
        strengthState.value = strength?.label
    }
}
