// The results of quick unlock and of turning it on, and the unlock request of the unlock screen.
package app.vault2

import cloud.ralvifen.password.core.VaultCreds

/** Outcome of the quick-unlock prompt. */
sealed interface QuickUnlockResult

/** The prompt passed and the stored credentials were decrypted. */
class QuickUnlockSucceeded(val creds: VaultCreds) : QuickUnlockResult {
    override fun toString() = "QuickUnlockSucceeded"
}

/** The prompt was dismissed. */
object QuickUnlockCancelled : QuickUnlockResult

/**
 * Quick unlock can't be used: no stored secret, an invalidated key (a changed fingerprint or face
 * enrolment) or a secret that no longer decrypts.
 */
object QuickUnlockFailed : QuickUnlockResult

/** Outcome of turning quick unlock on. */
sealed interface QuickSetupResult

/** The credentials were encrypted and stored. */
object QuickSetupSaved : QuickSetupResult

/** The prompt was dismissed. */
object QuickSetupCancelled : QuickSetupResult

/** An unlock request from the unlock screen. */
sealed interface UnlockEvent

class CredentialsUnlock(val creds: VaultCreds) : UnlockEvent {
    override fun toString() = "CredentialsUnlock"
}
