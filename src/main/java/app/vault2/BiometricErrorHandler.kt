package app.vault2

import app.biometric.BiometricHelper
import app.vault.ui.VaultEventHandler

internal class BiometricErrorHandler(
    val lockManager: BiometricHelper,
    val onResult: VaultEventHandler
) : (Any?, Any?) -> Any? {
    override fun invoke(why: Any?, plaintext: Any?): Any? {
        val cause = why as Boolean
        val message = plaintext as String
        // Quick unlock is cleared on every error, cancels included, before the result is reported.
        lockManager.clearQuickUnlock()
        onResult.invoke(if (cause) QuickSetupCancelled else ErrorResult(message))
        return Unit
    }
}
