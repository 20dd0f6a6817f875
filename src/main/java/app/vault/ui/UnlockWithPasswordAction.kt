package app.vault.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import cloud.ralvifen.password.core.VaultCreds
import kotlinx.coroutines.launch

/**
 * Click handler that starts unlocking the vault with the typed password and the optional key
 * file's bytes.
 */
class UnlockWithPasswordAction(
    val remainingSeconds: Int,
    val passwordState: MutableState<String>,
    val busyState: MutableState<Boolean>,
    val keyFileState: MutableState<KeyFile?>,
    val viewModel: UnlockViewModel,
) : () -> Unit {
    override fun invoke() {
        val password = passwordState.value
        if (password.isNotEmpty() &&
            !busyState.value &&
            remainingSeconds == 0
        ) {
            // Acts only for a non-empty password, when not already busy and with no lockout left. The
            // field is cleared before the busy check, even if no unlock is launched.
            passwordState.value = ""
            val keyData = keyFileState.value?.bytes
            if (!viewModel.isBusy.value) {
                val creds = VaultCreds(password, keyData)
                viewModel.viewModelScope.launch {
                    unlockVaultCoroutine(viewModel, creds)
                }
            }
        }
    }
}
