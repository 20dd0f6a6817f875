package app.vault.ui

import app.vault.EntryFilter
import app.vault2.AppLifecycleTracker
import kotlinx.coroutines.flow.MutableStateFlow

class ObserveSyncState(private val viewModel: VaultViewModel) {
  suspend fun run(payload: Triple<String, EntryFilter, String>) {
    val (query, filter, groupId) = payload
    // Refreshes only while the foreground flag is true. Emissions that arrive in the background
    // are dropped, not queued.
    if ((AppLifecycleTracker.getForegroundStateFlow().flow as MutableStateFlow<*>).value as Boolean) {
      viewModel.refreshFiltered(query, filter, groupId)
    }
  }
}
