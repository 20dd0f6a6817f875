/*
 * Runs one core backup call while the controller's loading flag is set; success shows a notice and
 * reloads the backup list, and failure goes to showFailure under the general scope.
 */
package app.vault.ui

import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.VaultApi
import app.vault.ErrorScope

/**
 * 立即备份一次 → 成功提示 + 刷新列表；失败按错误分类展示。
 */
internal suspend fun backupNowCoroutine(controller: BackupViewModel) {
    controller.loadingSource.value = true
    try {
        when (val result = VaultApi.backupNow()) {
            is ApiResult.Ok -> {
                controller.showMessage("已备份")
                controller.loadBackups()
            }
            is ApiResult.Fail -> controller.showFailure(result, ErrorScope.GENERAL)
        }
    } finally {
        // This sits in finally so the loading flag clears even if the call throws.
        controller.loadingSource.value = false
    }
}
