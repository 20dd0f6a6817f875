package app.vault.ui

import cloud.ralvifen.password.core.CoreHost
import cloud.ralvifen.password.core.CoreState
import kotlinx.coroutines.flow.first

/** Waits for the core state, then refreshes the vault status. */
internal suspend fun UnlockViewModel.unlockInit() {
    // Suspends until the core reports ready; the status refresh runs only after that.
    CoreHost.state.first { it is CoreState.Ready }
    refreshStatus()
}
