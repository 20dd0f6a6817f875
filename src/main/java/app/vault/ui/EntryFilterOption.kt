package app.vault.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.pairing.SlotContent
import app.vault.EntryFilter
import render.RadioOptionGroup

internal class EntryFilterOption(
    private val items: List<EntryFilter>,
    private val viewModel: VaultViewModel,
    private val selectedState: MutableState<EntryFilter?>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val filter = items[index]
        // The radio shows selectedState, but a click only writes viewModel.filterState. The
        // mark moves once that value reaches selectedState.
        RadioOptionGroup(
            selected = selectedState.value == filter,
            onClick = { viewModel.filterState.value = filter },
            content = { SlotContent(5, filter) },
        )
    }
}
