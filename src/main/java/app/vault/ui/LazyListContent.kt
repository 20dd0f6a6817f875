/*
 * Supplies the lazy list body as a plain function object. Each invoke reads the current entries
 * from the state and registers one item per entry. Keys and content types are built from that same
 * list.
 */
package app.vault.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.listkeys.ItemKeyProvider
import app.autofill.ResponseMapper
import cloud.ralvifen.password.core.VaultEntrySummary

internal class LazyListContent(
    private val entriesState: MutableState<List<*>>,
    private val now: Long,
    private val unlockVm: UnlockViewModel,
    private val vaultVm: VaultViewModel,
) : (LazyListScope) -> Unit {
    override fun invoke(value: LazyListScope) {
        val entries = entriesState.value
        // One per-item content object is built per invoke and shared by every item lambda; the
        // unchecked cast assumes the state holds only VaultEntrySummary values.
        @Suppress("UNCHECKED_CAST") val inner = EntryListContent(entries as List<VaultEntrySummary>, now, unlockVm, vaultVm)
        value.items(
            count = entries.size,
            key = ItemKeyProvider(ResponseMapper(18), 26, entries),
            contentType = EntryContentType(entries, 1),
            // A class of a composable function type has no erased invoke bridge: call it through its own type.
            itemContent = { inner.invoke(this, it) },
        )
    }
}
