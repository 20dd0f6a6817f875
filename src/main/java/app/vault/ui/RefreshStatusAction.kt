/*
 * Fetches the vault status once the core is ready and copies it into the unlock view model: the
 * status, the lockout end, the vault state and the quick-unlock state. A failure only shows a
 * message while the state is still loading.
 */
package app.vault.ui

import app.vault.TimeMark
import app.vault.FailureMessages
import app.vault2.AppLifecycleTracker
import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.CoreHost
import cloud.ralvifen.password.core.CoreState
import cloud.ralvifen.password.core.VaultApi

internal suspend fun refreshStatusAction(vm: UnlockViewModel) {
    if (CoreHost.state.value !is CoreState.Ready) return
    when (val api = VaultApi.status()) {
        is ApiResult.Ok -> {
            val status = api.value
            vm.status.value = status
            val sec = status.retryAfterS
            val now = System.currentTimeMillis()
            // The retry delay is capped at 360 seconds. For example, a retryAfterS of 500 gives
            // now + 360000 ms, and 0 or less clears the lockout with TimeMark.ZERO.
            vm.lockoutUntil.value = if (sec > 0) TimeMark((now + sec.coerceAtMost(360) * 1000L)) else TimeMark.ZERO
            val nextState = when {
                !status.exists -> VaultState.NO_VAULT
                status.unlocked -> VaultState.UNLOCKED
                else -> VaultState.LOCKED
            }
            if (nextState == VaultState.UNLOCKED) AppLifecycleTracker.setAuthenticated()
            // Any state other than unlocked empties the back stack, so screens opened while
            // unlocked are dropped.
            if (nextState != VaultState.UNLOCKED) vm.backStack.value = emptyList()
            vm.unlockStatus.value = nextState
            vm.updateQuickUnlockState()
        }
        is ApiResult.Fail -> {
            if (vm.unlockStatus.value == VaultState.LOADING) {
                vm.showMessage(
                    FailureMessages.forFailure(
                        api.code,
                        api.retryAfterS,
                    ),
                )
            }
        }
    }
}
