package app.vault.ui

import app.vault.ErrorScope
import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.VaultApi
import cloud.ralvifen.password.core.VaultBackup
import cloud.ralvifen.password.core.VaultCreds

/**
 * Sets loading=true, fetches the restore preview, stores the restore target on success,
 * reports the error on Fail, finally sets loading=false.
 */
suspend fun restorePreviewCoroutine(vm: BackupViewModel, backup: VaultBackup, creds: VaultCreds) {
    // loading is reset in finally, so it returns to false on Fail and also when the call throws or
    // the coroutine is cancelled.
    vm.loadingSource.value = true
    try {
        val name = backup.name
        val result = VaultApi.restorePreview(name, creds)
        when (result) {
            is ApiResult.Ok -> {
                // The target keeps the creds with the preview, and the restore step later takes
                // them from here.
                val target = PreviewState(backup, result.value, creds)
                vm.previewSource.value = target
            }
            is ApiResult.Fail -> {
                vm.showFailure(result, ErrorScope.BACKUP)
            }
        }
    } finally {
        vm.loadingSource.value = false
    }
}
