/*
 * Checks the given credentials with VaultApi.verifyMaster and passes them to enableQuickUnlock
 * only on success. A failure is reported under the UNLOCK error scope.
 */
package app.vault.ui

import app.vault.ErrorScope
import cloud.ralvifen.password.MainActivity
import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.VaultApi
import cloud.ralvifen.password.core.VaultCreds

/**
 * 校验主密码，通过后启用快速解锁，失败时展示错误。
 */
internal suspend fun verifyAndEnableQuickUnlock(
    creds: VaultCreds,
    viewModel: UnlockViewModel,
    activity: MainActivity,
) {
    when (val r = VaultApi.verifyMaster(creds)) {
        is ApiResult.Ok -> viewModel.enableQuickUnlock(activity, creds)
        is ApiResult.Fail -> viewModel.showFailure(r, ErrorScope.UNLOCK)
    }
}
