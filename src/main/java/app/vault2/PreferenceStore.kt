/*
 * Loads app settings from a private SharedPreferences file into state flows and exposes each flow
 * as a read-only view. The defaults are notifications on, screen capture blocked, a 30-second
 * background lock, and locking on screen-off. Each value is read once, when the store is
 * constructed.
 */
package app.vault2

import android.content.Context
import android.content.SharedPreferences
import cloud.ralvifen.password.MoonPasswordApp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class PreferenceStore(app: MoonPasswordApp) {
    val prefs: SharedPreferences = app.getSharedPreferences("moonpassword_shell", Context.MODE_PRIVATE)
    val notificationsFlow = MutableStateFlow(prefs.getBoolean("notifications_enabled", true))
    val notifications = notificationsFlow.asStateFlow()
    val secureScreenFlow = MutableStateFlow(prefs.getBoolean("vault_prevent_capture", true))
    val secureScreen = secureScreenFlow.asStateFlow()
    val lockTimeoutSecondsFlow =
        MutableStateFlow(prefs.getInt("vault_background_lock_s", 30))
    val lockTimeoutSeconds = lockTimeoutSecondsFlow.asStateFlow()
    val lockOnScreenOffFlow = MutableStateFlow(prefs.getBoolean("vault_lock_on_screen_off", true))
    val lockOnScreenOff = lockOnScreenOffFlow.asStateFlow()
}
