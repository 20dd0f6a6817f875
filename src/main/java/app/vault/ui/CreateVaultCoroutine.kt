/*
 * Runs the create call with the view model's busy flag raised, and the finally block lowers it
 * even when the call throws. On success it saves the returned value through saveKdfMs, marks the
 * app authenticated, sets the state to UNLOCKED, raises the backup prompt and refreshes the
 * status. On failure it reports the result under the CREATE scope.
 */
package app.vault.ui

import app.vault.CreateForm
import app.vault.ErrorScope
import app.vault2.AppLifecycleTracker
import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.VaultApi
import cloud.ralvifen.password.core.VaultCreds

/**
 * 创建保险库；成功后记录创建时间并进入已解锁状态，未关闭过提示时询问是否启用快速解锁。
 */
internal suspend fun createVaultCoroutine(
    viewModel: UnlockViewModel,
    creds: VaultCreds,
    form: CreateForm,
) {
    val prefs = viewModel.prefs
    viewModel.isBusy.value = true
    try {
        when (val r = VaultApi.create(creds, form.kdf)) {
            is ApiResult.Ok -> {
                prefs.saveKdfMs(r.value)
                // A successful create resets the quick-unlock failures and stamps the time the
                // master password was entered, as an unlock does.
                prefs.saveQuickUnlock(prefs.loadQuickUnlock().copy(failures = 0, savedAt = System.currentTimeMillis(), bootCount = prefs.loadBootCount()))
                AppLifecycleTracker.setAuthenticated()
                viewModel.unlockStatus.value = VaultState.UNLOCKED
                viewModel.showBackupPrompt.value = true
                viewModel.refreshStatus()
                // The offer needs the credentials, so they are kept in pendingCreds. Both are set
                // only when the dismissed key is absent or false.
                if (!prefs.prefs.getBoolean("quick_offer_dismissed", false)) {
                    viewModel.pendingCreds = creds
                    viewModel.showQuickOffer.value = true
                }
            }
            is ApiResult.Fail -> viewModel.showFailure(r, ErrorScope.CREATE)
        }
    } finally { viewModel.isBusy.value = false }
}
