/*
 * Resolves the login form to fill, asks the core for the vault status, and then shows an error,
 * asks for the master password, or loads the fill response. The target is stored in fillTarget
 * before the status check.
 */
package app.autofill

import android.app.assist.AssistStructure
import cloud.ralvifen.password.R
import cloud.ralvifen.password.core.ApiResult

suspend fun AutofillViewModel.start(structure: AssistStructure?) {
        val target =
            structure?.let { AutofillResponses.loginTarget(context, it, null, true) }
        fillTarget = target
        if (target == null) {
            showError(R.string.autofill_no_login_owner, canOpenApp = false)
            return
        }

        // Vault-Zustand ermitteln: ohne Antwort können wir nicht füllen
        val result = (VaultRpc.fetchStatus() as? ApiResult.Ok)?.value
        if (result == null) {
            showError(R.string.autofill_auth_failed, canOpenApp = false)
            return
        }
        if (!result.exists) {
            showError(R.string.autofill_vault_not_set, canOpenApp = true)
            return
        }

        if (!result.unlocked) {
            uiState.value = Password(
                retryAfterS = result.retryAfterS,
                verify = false
            )
        } else if (mode == "fill" && verify) {
            uiState.value = Password(
                retryAfterS = result.retryAfterS,
                verify = true
            )
        } else {
            // The vault is unlocked and no check is needed, so the response is built at once.
            // unlockAndFill passes true here after a successful unlock.
            loadFillResponse(false)
        }
    }
