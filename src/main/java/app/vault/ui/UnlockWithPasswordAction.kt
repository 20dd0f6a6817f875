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
    val stage: Int,
    val passwordState: MutableState<String>,
    val submittingState: MutableState<Boolean>,
    val saltState: MutableState<KeyFile?>,
    val viewModel: UnlockViewModel,
) : () -> Unit {
    override fun invoke() {
        val password = passwordState.value
        if (password.isNotEmpty() &&
            !submittingState.value &&
            stage == 0
        ) {
            // Acts only for a non-empty password, when not already submitting and at stage 0. The
            // field is cleared before the busy check, even if no unlock is launched.
            val confirmed = password
            passwordState.value = ""
            val keyData = saltState.value?.bytes
            if (!viewModel.isBusy.value) {
                val creds = VaultCreds(confirmed, keyData)
                viewModel.viewModelScope.launch {
                    unlockVaultCoroutine(viewModel, creds)
                }
            }
        }
    }
}
