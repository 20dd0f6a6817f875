/*
 * Sends the typed master password to the core. Success reloads the fill response, and failure
 * returns to the prompt with an error message and a retry delay.
 */
package app.autofill

import app.ui2.errorMessageFor
import cloud.ralvifen.password.core.ApiResult
import org.json.JSONObject

suspend fun AutofillViewModel.unlockAndFill(
        password: String,
        remember: Boolean,
        prompt: Password,
    ) {
        // The status is read again here. Any answer other than unlocked == true, including a null,
        // leads to vault.unlock instead of vault.verify_master.
        val verify = VaultRpc.fetchStatus().okOrNull?.unlocked == true
        val unlock = if (verify) {
            VaultRpc.callCore(
                "vault.verify_master",
                JSONObject().put("password", password)
            ) { }
        } else {
            VaultRpc.callCore("vault.unlock", JSONObject().put("password", password)) { }
        }

        when (unlock) {
            is ApiResult.Ok -> {
                // Erfolgreiches Entsperren oder Verifizieren: Antwort neu laden.
                loadFillResponse(true)
            }

            is ApiResult.Fail -> {
                // Only RATE_LIMITED asks for a retry delay. Every other failure code sets it to 0.
                val newRetry = if (unlock.code == "RATE_LIMITED") VaultRpc.retryAfterSeconds() else 0
                val message = errorMessageFor(unlock.code, newRetry)
                // The copy keeps verify from the shown prompt and clears busy.
                uiState.value = prompt.copy(
                    busy = false,
                    error = message,
                    retryAfterS = newRetry
                )
            }
        }
    }
