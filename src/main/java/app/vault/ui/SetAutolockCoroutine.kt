/*
 * Sends the auto-lock seconds to the core, then refreshes the unlock status on success or shows a
 * message built from the failure code and retry-after value.
 */
package app.vault.ui

import app.vault.FailureMessages
import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.VaultApi

/**
 * 写入自动锁定设置。成功后重新加载；失败展示错误。
 */
internal suspend fun setAutolockCoroutine(
    seconds: Int,
    viewModel: UnlockViewModel,
) {
    when (val result = VaultApi.setAutolock(seconds)) {
        is ApiResult.Ok -> viewModel.refreshStatus()
        is ApiResult.Fail ->
            viewModel.showMessage(
                FailureMessages.forFailure(result.code, result.retryAfterS),
            )
    }
}
