/*
 * Keeps the vault's filtered entry list current: the search query, sort order, filter state,
 * selected group and data-change signal are merged into one value by ListQueryTransform, then
 * debounced and conflated before RefreshFilteredEntries.run receives it.
 */
package app.vault.ui

import app.autofill.ResponseMapper
import app.vault2.AppLifecycleTracker
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.debounce

class ObserveEntryQuery(private val viewModel: VaultViewModel) {
  @OptIn(FlowPreview::class)
  suspend fun run() {
    val query = viewModel.searchQuery
    val transform = ListQueryTransform()
    val flows = arrayOf<Flow<Any?>>(query, viewModel.sortOrder, viewModel.filterState, viewModel.selectedGroup, AppLifecycleTracker.dataChangedFlow)
    // combine emits nothing until each of the five flows has emitted at least once, then emits
    // again whenever any one of them changes.
    val combined = combine(*flows) { transform(it) }
    val mapper = ResponseMapper(19)
    // The debounce timeout is chosen per value by the mapper; its result must be a Long, or the
    // cast throws.
    val merged = combined.debounce { mapper(it) as Long }
    val flow = merged.conflate()
    val action = RefreshFilteredEntries(viewModel)
    // collectLatest cancels an unfinished refresh when a newer query, filter and group triple
    // arrives.
    flow.collectLatest(action::run)
  }
}
