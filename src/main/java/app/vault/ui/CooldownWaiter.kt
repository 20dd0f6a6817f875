/*
 * Suspends until the deadline held in Compose state has passed, writing the wall clock into a
 * second state each tick so readers of either recompose.
 */
package app.vault.ui

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.vault.TimeMark
import kotlinx.coroutines.delay

// Refreshes the clock state every half second until the deadline has passed.
private suspend fun waitForCooldown(timer: MutableLongState, deadlineState: MutableState<TimeMark>) {
    timer.longValue = System.currentTimeMillis()
    while (true) {
        val remaining = deadlineState.value.millis - timer.longValue
        // Rounds up to whole seconds, so 1001 ms left gives 2 and 1 ms gives 1.
        val secondsLeft = if (remaining <= 0) 0 else ((remaining + 999) / 1000).toInt()
        if (secondsLeft <= 0) break
        delay(500L)
        timer.longValue = System.currentTimeMillis()
    }
}
