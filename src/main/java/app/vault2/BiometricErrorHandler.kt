/*
 * Handles a biometric error during quick-unlock setup: it clears the stored quick-unlock data,
 * then reports either a cancellation or the error message to the event handler.
 */
package app.vault2

import app.biometric.BiometricHelper
import app.vault.ui.VaultEventHandler

internal class BiometricErrorHandler(
    val lockManager: BiometricHelper,
    val onResult: VaultEventHandler
) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        val cancelled = first as Boolean
        val message = second as String
        lockManager.clearQuickUnlock()
        onResult.invoke(if (cancelled) QuickSetupCancelled else ErrorResult(message))
        return Unit
    }
}
