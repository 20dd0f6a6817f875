/*
 * Sends the clipboard auto-clear seconds to the core, then refreshes the unlock status on success
 * or shows a message built from the failure code and retry-after value.
 */
package app.vault.ui

import app.vault.FailureMessages
import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.VaultApi

/**
 * 写入剪贴板自动清空设置。成功后重新加载；失败展示错误。
 */
internal suspend fun clipClearCoroutine(
    seconds: Int,
    viewModel: UnlockViewModel,
) {
    when (val result = VaultApi.setClipClear(seconds)) {
        is ApiResult.Ok -> viewModel.refreshStatus()
        is ApiResult.Fail ->
            viewModel.showMessage(
                FailureMessages.forFailure(result.code, result.retryAfterS),
            )
    }
}
