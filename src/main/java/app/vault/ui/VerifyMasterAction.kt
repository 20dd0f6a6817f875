/*
 * Receives vault credentials, clears the unlocking flag, then finishes the unlock in a new
 * coroutine on the given scope by passing the stored password and states to completeUnlock.
 */
package app.vault.ui

import androidx.compose.runtime.MutableState
import cloud.ralvifen.password.core.VaultCreds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VerifyMasterAction(
    private val scope: CoroutineScope,
    private val unlocking: MutableState<Boolean>,
    private val password: String,
    private val onUnlocked: (String) -> Unit,
    private val otpError: MutableState<String>,
    private val pending: MutableState<Boolean>,
) : Function1<VaultCreds, Unit> {
    override fun invoke(creds: VaultCreds) {
        // The flag is cleared before the launch, so it is already false while completeUnlock is
        // still running.
        unlocking.value = false
        scope.launch {
            completeUnlock(password, creds, onUnlocked, otpError, pending)
        }
    }
}
