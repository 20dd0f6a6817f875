package app.vault2

import androidx.biometric.BiometricPrompt

/** The prompt result's crypto object and its cipher, under their R8 names. */
internal val BiometricPrompt.AuthenticationResult.a: BiometricPrompt.CryptoObject? get() = cryptoObject

internal val BiometricPrompt.CryptoObject.f get() = cipher
