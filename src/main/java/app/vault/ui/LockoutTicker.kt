package app.vault.ui

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import app.vault.TimeMark
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * The unlock screen's clock, keyed on the lockout: sets [clock] to the current time, then again each
 * time the remaining lockout crosses a whole second, until the lockout has passed.
 */
class LockoutTicker(
    private val clock: MutableLongState,
    private val lockout: State<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            val now = System.currentTimeMillis()
            clock.longValue = now
            val remaining = ((lockout.value as TimeMark?)?.millis ?: 0L) - now
            if (remaining <= 0L) return
            // The shown seconds are rounded up, so they change when the remainder passes a whole
            // second: 2500 ms left waits 500 ms.
            delay((remaining - 1) % 1000 + 1)
        }
    }
}
