package app.pairing

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.messages.notificationsEnabled
import di.getAppFromContext

/**
 * Value callbacks for the settings screen, selected by [kind]:
 *  kind 0 — opens an SSO URL in the browser and returns whether it was opened.
 *  kind 1 — stores the notifications switch in "notifications_enabled", updates the preference flow and
 *    [notificationsEnabled]; turning it off also cancels the active notifications that are neither ongoing nor
 *    foreground-service ones.
 *  kind 2 — stores the background-lock interval in seconds ("vault_background_lock_s", clamped to >= 0)
 *    and updates the preference flow.
 *  any other kind — stores the "lock when the screen turns off" switch ("vault_lock_on_screen_off")
 *    and updates the preference flow.
 */
class SettingsCallbacks(val context: Context, val kind: Int) : (Any?) -> Any? {
    /**
     * The type of value depends on kind: String for 0, Boolean for 1 and the default, Int for 2.
     * Any other type throws ClassCastException before anything is stored.
     */
    override operator fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> run { val url = value as String
            val uri = Uri.parse(url)
            var opened = false
            // Only the SSO host over https, on the default port and without user info, is opened.
            if (uri.scheme == "https") {
                val host = uri.host
                // The host is matched ignoring case. A URI with no host counts as no match.
                if ((host?.equals("sso.provider.example", ignoreCase = true) ?: false)
                    && uri.userInfo == null && uri.port in listOf(-1, 443)) {
                    // startActivity throws when no activity can take the intent. The exception is
                    // swallowed, so the result stays false.
                    try {
                        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE))
                        opened = true
                    } catch (e: Exception) {
                    }
                }
            }
            opened }
            1 -> run {
                val enabled = value as Boolean
                val prefs = getAppFromContext(context).preferences
                // apply() writes in the background. The flow is set right after, so observers see
                // the new value without waiting for the write.
                prefs.prefs.edit().putBoolean("notifications_enabled", enabled).apply()
                prefs.notificationsFlow.value = enabled
                notificationsEnabled = enabled
                if (!enabled) {
                    val nm = context.getSystemService(NotificationManager::class.java)!!
                    // activeNotifications lists only this app's posted notifications.
                    for (n in nm.activeNotifications) {
                        if ((n.notification.flags and (Notification.FLAG_ONGOING_EVENT or Notification.FLAG_FOREGROUND_SERVICE)) != 0) continue // ongoing and foreground-service notifications stay
                        // Tag and id are passed together, since a tagged notification is not
                        // cancelled by its id alone.
                        nm.cancel(n.tag, n.id)
                    }
                }
                Unit
            }
            2 -> run {
                val seconds = value as Int
                val prefs = getAppFromContext(context).preferences
                // Negative input becomes 0 (-30 → 0), other values are kept (300 → 300).
                val clamped = if (seconds < 0) 0 else seconds
                prefs.prefs.edit().putInt("vault_background_lock_s", clamped).apply()
                prefs.lockTimeoutSecondsFlow.value = clamped
            }
            else -> run { val enabled = value as Boolean
            val prefs = getAppFromContext(context).preferences
            prefs.prefs.edit().putBoolean("vault_lock_on_screen_off", enabled).apply()
            prefs.lockOnScreenOffFlow.value = enabled }
        }
    }
}
