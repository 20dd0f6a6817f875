package app.pairing

import cloud.ralvifen.password.core.CoreEvent
import cloud.ralvifen.password.core.CoreHost

/**
 * Reloads what a core event says has changed: the sync status, the account status or the update
 * status. Runs for the view model's lifetime.
 */
suspend fun collectCoreEvents(viewModel: PairingViewModel) {
    CoreHost.events.collect { event ->
        when (event) {
            is CoreEvent.SyncChanged -> loadSyncStatus(viewModel)
            is CoreEvent.AccountChanged -> loadAccountStatus(viewModel)
            is CoreEvent.UpdateAvailable, is CoreEvent.UpdateProgress, is CoreEvent.UpdateReady, is CoreEvent.UpdateError ->
                UpdateStatusLoader(viewModel).invoke()
            else -> Unit
        }
    }
}
