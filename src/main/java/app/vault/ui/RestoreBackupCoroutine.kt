package app.vault.ui

import app.vault.ErrorScope
import app.vault.VaultLabels
import app.vault2.AppLifecycleTracker
import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.VaultApi

/**
 * Sets loading=true, calls VaultApi.restore(name, mode, entries, creds),
 * on Ok: clears the target, sets the notice, marks data changed, reloads.
 * on Fail: reports the error. Finally: sets loading=false.
 */
suspend fun restoreBackupCoroutine(vm: BackupViewModel, target: PreviewState, mode: String, selectedEntries: List<String>) {
    // Reset in finally, so loading also clears on Fail, exception or cancellation.
    vm.loadingSource.value = true
    try {
        val name = target.backup.name
        // Entry names are sent only in "entries" mode. Other modes send an empty list even when
        // entries are selected.
        val entries = if (mode == "entries") selectedEntries else emptyList()
        val creds = target.creds
        val result = VaultApi.restore(name, mode, entries, creds)
        when (result) {
            is ApiResult.Ok -> {
                // The target is cleared before the reload.
                vm.previewSource.value = null
                vm.messageSource.value = "恢复完成：${VaultLabels.mergeSummary(result.value)}。\n恢复前已自动备份，可以在备份列表里撤销。"
                AppLifecycleTracker.notifyDataChanged()
                // The reload runs last, after the notice is set and the change is counted.
                vm.loadBackups()
            }
            is ApiResult.Fail -> {
                vm.showFailure(result, ErrorScope.BACKUP)
            }
        }
    } finally {
        vm.loadingSource.value = false
    }
}
