package app.vault.ui

/** The unlock screen's biometric quick unlock (QuickUnlockAction, kind 0). */
typealias BiometricUnlockAction = QuickUnlockAction
