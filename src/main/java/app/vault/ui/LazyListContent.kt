package app.vault.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.listkeys.ItemKeyProvider
import app.autofill.ResponseMapper

internal class LazyListContent(
    private val entriesState: MutableState<List<*>>,
    private val selectedKey: Long,
    private val viewModel: UnlockViewModel,
    private val actions: VaultViewModel,
) : (LazyListScope) -> Unit {
    override fun invoke(value: LazyListScope) {
        // The list is read once per invocation, so count, keys, content types and item content all
        // use the same entries.
        val entries = entriesState.value
        val inner = EntryListContent(entries, selectedKey, viewModel, actions)
        value.items(
            count = entries.size,
            key = ItemKeyProvider(ResponseMapper(18), 26, entries),
            contentType = VaultClient(entries, 1),
            itemContent = composableLambdaInstance(-632812321, true, inner),
        )
    }
}
