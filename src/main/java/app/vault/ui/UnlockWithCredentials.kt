/*
 * Handles an unlock event by unlocking the vault with the credentials it carries.
 */
package app.vault.ui

import app.vault2.CredentialsUnlock
import app.vault2.UnlockEvent

private suspend fun unlockWithCredentials(vm: UnlockViewModel, action: UnlockEvent) {
    // Any other event type throws ClassCastException here.
    val unlock = action as CredentialsUnlock
    vm.unlockVault(unlock.creds)
}
