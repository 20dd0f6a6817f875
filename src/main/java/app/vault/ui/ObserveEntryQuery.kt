package app.vault.ui

import app.autofill.ResponseMapper
import app.vault2.AppLifecycleTracker
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce

class ObserveEntryQuery(private val viewModel: VaultViewModel) {
  @OptIn(FlowPreview::class)
  suspend fun run() {
    val query = viewModel.searchQuery
    val transform = DetailTransform()
    val flows = arrayOf(query, viewModel.sortOrder, viewModel.filterState, viewModel.selectedGroup, AppLifecycleTracker.dataChangedFlow)
    val combined = PrefsHolder(flows, 19, transform)
    val mapper = ResponseMapper(19)
    val merged = combined.debounce { mapper(it) as Long }
    val flow = BiometricHelper(17, merged)
    val action = RefreshFilteredEntries(viewModel)
    // collectLatest cancels an unfinished refresh when a newer query, filter and group triple
    // arrives.
    flow.collectLatest(action::run)
  }
}
