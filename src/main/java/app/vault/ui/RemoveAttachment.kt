package app.vault.ui

import app.vault.ErrorScope
import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.VaultApi

/** Remove one attachment from an entry, then reselect the entry. */
internal suspend fun VaultViewModel.removeAttachment(entryId: String, name: String) {
    // Reselecting only on success leaves the current view untouched when removal fails.
    when (val result = VaultApi.attachRemove(entryId, name)) {
        is ApiResult.Ok -> selectEntry(entryId)
        is ApiResult.Fail -> showFailure(result, ErrorScope.GENERAL)
    }
}
