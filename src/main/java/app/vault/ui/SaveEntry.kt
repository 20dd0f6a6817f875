package app.vault.ui

import app.vault.EntryDraft
import app.vault.ErrorScope
import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.VaultApi

/** Persist add or update; optionally move to another group. */
internal suspend fun VaultViewModel.saveEntry(draft: EntryDraft, after: (String?) -> Unit) {
    val targetGroup = draft.groupId
    // The finally clears this flag on success, failure or any exception, including cancellation.
    savingState.value = true
    try {
        val entryId = draft.entryId
        // A null entryId means a new entry; after then receives the id the add returned.
        if (entryId == null) {
            when (val result = VaultApi.add(draft)) {
                is ApiResult.Ok -> {
                    val newId = result.value
                    showMessage("已保存")
                    clearSelection()
                    increment()
                    selectEntry(newId)
                    after(newId)
                }
                is ApiResult.Fail -> showFailure(result, ErrorScope.GENERAL)
            }
        } else {
            when (val result = VaultApi.update(entryId, draft)) {
                is ApiResult.Ok -> {
                    // The move runs only after a successful update and only when the target group
                    // differs; a failed move is shown and the editor stays open.
                    if (editingGroupId != targetGroup) {
                        val moved = VaultApi.move(entryId, targetGroup)
                        if (moved is ApiResult.Fail) return showFailure(moved, ErrorScope.GENERAL)
                    }
                    showMessage("已保存")
                    clearSelection()
                    increment()
                    selectEntry(entryId)
                    after(entryId)
                }
                is ApiResult.Fail -> showFailure(result, ErrorScope.GENERAL)
            }
        }
    } finally {
        savingState.value = false
    }
}
