/*
 * Keeps one screen-off receiver registered on the application while the unlocked flow is true. A
 * true value registers a receiver only when none is stored, and a false value clears the stored
 * reference and then unregisters that receiver.
 */
package app.vault2

import android.content.Intent
import android.content.IntentFilter
import kotlinx.coroutines.flow.FlowCollector

/**
 * Sink stage for [observeLockState]. Registers/unregisters the single
 * App-bound [ScreenOffReceiver] exactly once per transition.
 */
internal object ScreenOffRegistrar : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            if (AppLifecycleTracker.screenOffReceiver == null) {
                val receiver = ScreenOffReceiver()
                AppLifecycleTracker.app.registerReceiver(
                    receiver,
                    IntentFilter(Intent.ACTION_SCREEN_OFF),
                )
                AppLifecycleTracker.screenOffReceiver = receiver
            }
        } else {
            // The field is cleared before unregistering, so an IllegalArgumentException from an
            // already-unregistered receiver is swallowed and leaves no stale reference behind.
            AppLifecycleTracker.screenOffReceiver?.let { receiver ->
                AppLifecycleTracker.screenOffReceiver = null
                try {
                    AppLifecycleTracker.app.unregisterReceiver(receiver)
                } catch (_: IllegalArgumentException) {
                    // Already unregistered — ignore.
                }
            }
        }
    }
}
