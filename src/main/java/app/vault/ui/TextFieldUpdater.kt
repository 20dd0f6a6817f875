package app.vault.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.vault.EntryFilter
import kotlinx.coroutines.flow.update

/**
 * Mode 0 writes a new password into the draft and closes the dialog;
 * any other mode fills a lazy row with one item per entry filter.
 */
class TextFieldUpdater(
    private val vm: VaultViewModel,
    private val state: MutableState<Boolean>,
    private val mode: Int,
) : Function1<Any, Unit> {
    override fun invoke(arg: Any) {
        when (mode) {
            0 -> {
                val value = arg as String
                // A null draft stays null; only an existing draft gets the new password.
                vm.draftFlow.update { it?.copy(password = value) }
                // The dialog closes even when there was no draft.
                state.value = false
            }
            else -> {
                val scope = arg as LazyListScope
                // One chip per EntryFilter constant, in declaration order.
                val filters = EntryFilter.entries
                scope.items(filters) { filter ->
                    EntryFilterChip(filter, vm, state)
                }
            }
        }
    }
}
