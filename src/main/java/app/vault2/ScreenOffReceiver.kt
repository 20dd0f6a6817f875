package app.vault2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Registered while the vault is unlocked; locks immediately when the
 * screen turns off if the user has opted into that in Settings. Unregistered
 * on lock so we don't accumulate.
 */
class ScreenOffReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Any other action is ignored.
        if (intent.action != Intent.ACTION_SCREEN_OFF) return
        val unlocked = AppLifecycleTracker.unlocked.value
        val shouldLockOnScreenOff = AppLifecycleTracker.app.preferences.lockOnScreenOff.value
        // Both flags are read at delivery time, so turning the setting off takes effect without
        // unregistering.
        if (unlocked && shouldLockOnScreenOff) {
            AppLifecycleTracker.lockVault()
        }
    }
}
