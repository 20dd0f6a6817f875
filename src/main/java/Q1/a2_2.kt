// androidx.biometric's prompt callback under its R8 name: O = onAuthenticationError,
// P = onAuthenticationSucceeded.
package Q1

import androidx.biometric.BiometricPrompt

abstract class a2_2(@Suppress("UNUSED_PARAMETER") kind: Int) : BiometricPrompt.AuthenticationCallback() {
    open fun O(errorCode: Int, errString: CharSequence) {}

    open fun P(result: BiometricPrompt.AuthenticationResult) {}

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) = O(errorCode, errString)

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = P(result)
}
