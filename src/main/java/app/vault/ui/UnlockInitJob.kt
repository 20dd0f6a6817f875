package app.vault.ui

import cloud.ralvifen.password.core.CoreHost
import cloud.ralvifen.password.core.CoreState
import kotlinx.coroutines.flow.first

/** Waits for the core state, then loads the entries. */
internal suspend fun UnlockViewModel.unlockInit() {
    // Suspends until the core reports ready; entries load only after that.
    CoreHost.state.first { it is CoreState.Ready }
    refreshStatus()
}
