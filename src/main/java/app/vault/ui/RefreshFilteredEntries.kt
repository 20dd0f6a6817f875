package app.vault.ui

import app.vault.EntryFilter
import app.vault2.AppLifecycleTracker

class RefreshFilteredEntries(private val viewModel: VaultViewModel) {
  suspend fun run(payload: Triple<String, EntryFilter, String>) {
    val (query, filter, groupId) = payload
    // Refreshes only while the vault is unlocked. Emissions that arrive while it is locked
    // are dropped, not queued.
    if (AppLifecycleTracker.unlocked.value) {
      viewModel.refreshFiltered(query, filter, groupId)
    }
  }
}
