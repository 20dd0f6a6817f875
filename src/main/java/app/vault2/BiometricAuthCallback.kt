/*
 * Adapts the outcome of a biometric prompt to two plain function callbacks: a success hands on the
 * prompt's cipher, and an error hands on a dismissed flag plus a message.
 */
package app.vault2

import androidx.biometric.BiometricPrompt

internal class BiometricAuthCallback(
    val onError: (Any?, Any?) -> Any?,
    val onSuccess: (Any?) -> Any?
) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        // 10, 13 and 5 mean the prompt was dismissed rather than failed.
        onError.invoke(
            errorCode == 10 || errorCode == 13 || errorCode == 5,
            errString.toString()
        )
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        // A success whose crypto object has no cipher is reported through onError as a failure
        // that was not dismissed.
        val androidCipher = result.cryptoObject?.cipher

        if (androidCipher != null) {
            onSuccess.invoke(androidCipher)
        } else {
            onError.invoke(false, "没有取得密钥")
        }
    }
}
