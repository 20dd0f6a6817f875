package app.vault.ui

import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.VaultApi

/**
 * Loads the backup list into the view model, or reports the failure.
 */
suspend fun backupListCoroutine(vm: BackupViewModel) {
    val result = VaultApi.backupList()
    // Only success replaces backupsFlowSource, so on failure the previous list stays.
    when (result) {
        is ApiResult.Fail -> ErrorViewModel.reportFailure(vm, result)
        is ApiResult.Ok -> vm.backupsFlowSource.value = result.value
    }
}
