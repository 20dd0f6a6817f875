/*
 * Mirrors the view model's flows into Compose states and runs two TOTP timers, all inside
 * repeatOnLifecycle, so every child coroutine is cancelled when the owner drops below STARTED and
 * is launched again when it returns.
 */
package app.vault.ui

import android.os.SystemClock
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import cloud.ralvifen.password.core.TotpCode
import cloud.ralvifen.password.core.VaultEntryDetail
import cloud.ralvifen.password.core.VaultHistoryVersion
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** 在 [LifecycleOwner] 处于 STARTED 时持续收集 ViewModel 状态流，并驱动 TOTP 定时刷新。 */
private suspend fun collectStates(
    lifecycleOwner: LifecycleOwner,
    viewModel: VaultViewModel,
    instanceKey: String,
    entryState: MutableState<VaultEntryDetail?>,
    totpCodeState: MutableState<TotpCode?>,
    historyState: MutableState<List<VaultHistoryVersion>>,
    tagsState: MutableState<List<String>>,
    secondsState: MutableIntState,
) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
            viewModel.detailLive.collect { entryState.value = it }
        }
        launch {
            viewModel.totpCode.collect { totpCodeState.value = it }
        }
        launch {
            viewModel.totpSecondsRemaining.collect { secondsState.intValue = it }
        }
        launch {
            viewModel.historyState.collect { historyState.value = it }
        }
        launch {
            viewModel.tagsLive.collect { tagsState.value = it }
        }
        launch {
            while (true) {
                viewModel.refreshTotp()
                // Waits until the next whole second of elapsedRealtime so that refreshes line up
                // with second boundaries instead of drifting; for example, at 12345 ms it waits
                // 655 ms.
                delay(
                    1000 - SystemClock.elapsedRealtime() % 1000,
                )
            }
        }
        launch {
            while (true) {
                viewModel.updateTotpSeconds()
                // Recomputes the remaining seconds every 2000 ms, separately from the refresh loop
                // above.
                delay(2000)
            }
        }
    }
}
