/*
 * Changes the master password through VaultApi and holds isBusy true for the whole call. On
 * success, it clears the session and rewrites the saved security record with the current time, a
 * zero failure count and the auto-lock seconds. It then resets the quick-unlock offer flag,
 * empties the back stack, asks for a backup and refreshes the status. A Fail result is shown under
 * the UNLOCK error scope.
 */
package app.vault.ui

import app.vault.ErrorScope
import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.VaultApi
import cloud.ralvifen.password.core.VaultCreds
import kotlinx.coroutines.CoroutineScope

/**
 * 更换主密码：成功后重置会话与快速解锁相关状态并提示用户，失败时交由统一的失败处理。
 */
class MasterPasswordChanger(private val owner: UnlockViewModel, private val oldCreds: VaultCreds, private val newCreds: VaultCreds) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = owner
        val p = vm.prefs
        val old = oldCreds
        val fresh = newCreds
        vm.isBusy.value = true
        // The finally block clears isBusy even when changeMaster throws or the coroutine is
        // cancelled.
        try {
            when (val result = VaultApi.changeMaster(old, fresh)) {
                is ApiResult.Ok -> {
                    vm.clearSession()
                    p.saveSecurity(
                        p.loadSecurity().copy(
                            changedAt = System.currentTimeMillis(), failCount = 0, lockSeconds = p.autoLockSeconds(),
                        ),
                    )
                    // Writing false here lets the quick-unlock offer appear again after the
                    // change.
                    p.prefs.edit().putBoolean("quick_offer_dismissed", false).apply()
                    vm.showMessage("主密码已更换。旧的备份仍需要旧主密码才能打开。")
                    vm.backStack.value = emptyList()
                    vm.showBackupPrompt.value = true
                    vm.refreshStatus()
                }
                is ApiResult.Fail -> vm.showFailure(result, ErrorScope.UNLOCK)
            }
        } finally {
            vm.isBusy.value = false
        }
    }

    /** The form the credentials screen builds; its last argument is not used. */
    constructor(owner: UnlockViewModel, oldCreds: VaultCreds, newCreds: VaultCreds, @Suppress("UNUSED_PARAMETER") continuation: Any?) :
        this(owner, oldCreds, newCreds)
}
