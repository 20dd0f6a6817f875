// androidx.biometric's BiometricPrompt.AuthenticationResult under its R8 name: a = cryptoObject, and
// CryptoObject.f = cipher.
package q

import androidx.biometric.BiometricPrompt
import javax.crypto.Cipher

typealias q_2 = BiometricPrompt.AuthenticationResult

/** cryptoObject */
val BiometricPrompt.AuthenticationResult.a: BiometricPrompt.CryptoObject? get() = cryptoObject

/** cipher */
val BiometricPrompt.CryptoObject.f: Cipher? get() = cipher
