package app.vault.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cloud.ralvifen.password.core.VaultEntrySummary

/** 凭据列表中的一项；回收站中的条目没有 onCopyPassword。 */
internal class EntryListContent(
    private val entries: List<VaultEntrySummary>,
    private val now: Long,
    private val unlockVm: UnlockViewModel,
    private val viewModel: VaultViewModel,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val entry = entries[index]
        // Trashed entries get no password-copy action. Callbacks are remembered per entry and
        // unlockVm, so recomposition reuses them. Kind 0 goes with username, 1 with password.
        EntryListItem(
            entry,
            now,
            onOpen = remember(entry, unlockVm, viewModel) { EntryOpenCallback(entry, unlockVm, viewModel) },
            onCopyUsername = remember(unlockVm, entry) { EntryCopyCallback(viewModel, entry, 0) },
            onCopyPassword = if (entry.inTrash) null else remember(unlockVm, entry) { EntryCopyCallback(viewModel, entry, 1) },
        )
    }
}
