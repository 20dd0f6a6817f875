// The quick-unlock helper under the package name the biometric callbacks import.
package app.security

typealias BiometricHelper = app.biometric.BiometricHelper
