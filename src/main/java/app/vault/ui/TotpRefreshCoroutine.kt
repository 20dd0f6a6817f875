/*
 * Keeps a TOTP code current: it ticks the clock until the existing window ends, then repeatedly
 * fetches a code, stores it with a fresh window and ticks each second until that window expires.
 */
package app.vault.ui

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.vault.TotpWindow
import cloud.ralvifen.password.core.TotpCode
import kotlinx.coroutines.delay

/**
 * 刷新 TOTP：当前窗口到期后重新获取验证码，期间每秒更新时钟；
 * 取不到验证码时标记未放行并退出。
 */
private suspend fun refreshTotp(
  vm: VaultViewModel,
  entryId: String,
  window: MutableState<TotpWindow?>,
  notReleased: MutableState<Boolean>,
  code: MutableState<TotpCode?>,
  codePeriodSec: MutableState<Int>,
  now: MutableLongState,
) {
  while (true) {
    // A null window or one with no time left ends the wait at once.
    val t = System.currentTimeMillis(); if (window.value?.secondsRemaining(t)?.let { it > 0 } != true) break
    now.longValue = System.currentTimeMillis(); delay(1000L)
  }
  while (true) {
    val totp = vm.fetchTotp(entryId)
    if (totp == null) {
      notReleased.value = true; return
    }
    notReleased.value = false
    code.value = totp
    // Rounds the remaining seconds up to 30, 60 or 120; 45 gives 60, and 200 stays 200.
    codePeriodSec.value = when {
      totp.secondsLeft <= 30 -> 30
      totp.secondsLeft <= 60 -> 60
      totp.secondsLeft <= 120 -> 120
      else -> totp.secondsLeft
    }
    window.value = TotpWindow(System.currentTimeMillis(), totp.secondsLeft)
    while (true) {
      now.longValue = System.currentTimeMillis(); delay(1000L)
      // The check comes after the delay, so each new window ticks at least once.
      val t2 = System.currentTimeMillis(); if (window.value?.secondsRemaining(t2)?.let { it > 0 } != true) break
    }
  }
}
