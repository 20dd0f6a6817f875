/*
 * Unlocks the vault with the given credentials while the busy flag is set. Success passes the
 * result value and the same credentials to onVaultUnlocked, and failure goes to
 * handleUnlockFailure.
 */
package app.vault.ui

import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.VaultApi
import cloud.ralvifen.password.core.VaultCreds

/**
 * 解锁保管库。成功交给 [UnlockViewModel.onVaultUnlocked]，失败交给
 * [UnlockViewModel.handleUnlockFailure]。忙碌状态在 finally 中复位。
 */
internal suspend fun unlockVaultCoroutine(
    viewModel: UnlockViewModel,
    creds: VaultCreds,
) {
    viewModel.isBusy.value = true
    // The previous error is cleared before the attempt so a stale message does not stay on screen
    // during the new try.
    viewModel.errorMessage.value = null
    try {
        when (val result = VaultApi.unlock(creds)) {
            is ApiResult.Ok -> viewModel.onVaultUnlocked(
                result.value,
                creds,
            )
            is ApiResult.Fail -> viewModel.handleUnlockFailure(result)
        }
    } finally {
        viewModel.isBusy.value = false
    }
}
