package app.vault.ui

import app.autofill.ResponseMapper
import app.vault2.AppLifecycleTracker
import kotlinx.coroutines.flow.collectLatest

class ObserveDetailState(private val viewModel: VaultViewModel) {
  suspend fun run() {
    val query = viewModel.searchQuery
    val transform = DetailTransform()
    val flows = arrayOf(query, viewModel.sortOrder, viewModel.filterState, viewModel.selectedGroup, AppLifecycleTracker.getStartedCounterFlow())
    val combined = PrefsHolder(flows, 19, transform)
    val mapper = ResponseMapper(19)
    val merged = S2.k_2(mapper, combined, null)
    val flow = BiometricHelper(17, merged)
    val action = ObserveSyncState(viewModel)
    // collectLatest cancels an unfinished refresh when a newer query, filter and group triple
    // arrives.
    flow.collectLatest(action::run)
  }
}
