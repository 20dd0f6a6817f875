/*
 * Prepares the editor draft once per view model. It creates a blank draft in the selected group
 * for new entries and launches VaultEntryLoader for existing ids.
 */
package app.vault.ui

import androidx.lifecycle.viewModelScope
import app.vault.EntryDraft
import kotlinx.coroutines.launch

/**
 * 编辑器初始化：尚未选中条目时，新条目直接生成草稿，已有条目异步加载。
 */
internal fun VaultInitLoader(
    viewModel: VaultViewModel,
    request: EditorKey,
) {
    // An existing draft returns early, so repeated calls keep any edits already in progress.
    if (viewModel.draftFlow.value != null) return
    if (request.id == null) {
        val d = EntryDraft(kind = request.kind, groupId = viewModel.selectedGroup.value ?: "")
        viewModel.draftFlow.value = d
        viewModel.selectedEntry = d
        viewModel.issuesState.value = emptyList()
    } else viewModel.viewModelScope.launch(block = VaultEntryLoader(viewModel, request.id))
}
