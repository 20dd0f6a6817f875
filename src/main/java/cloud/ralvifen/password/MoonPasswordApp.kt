package cloud.ralvifen.password

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import app.flow.EventCollector
import app.flow.UpdateManager
import app.vault2.ActivityTracker
import app.vault2.AppLifecycleTracker
import app.vault2.ClipboardGuard
import app.vault2.PreferenceStore
import app.vault2.awaitEvents
import app.vault2.observeLockState
import cloud.ralvifen.password.core.CoreHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class MoonPasswordApp : Application() {
    /** Lives as long as the process: the lock timers, the clipboard clear and the event jobs. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** The app's own preferences (not the core's settings). */
    internal val preferences by lazy { PreferenceStore(this) }

    override fun onCreate() {
        super.onCreate()
        AppLifecycleTracker.attach(this)
        registerActivityLifecycleCallbacks(AppLifecycleTracker)
        registerActivityLifecycleCallbacks(ActivityTracker)
        getSystemService(NotificationManager::class.java)?.createNotificationChannel(
            NotificationChannel(NOTIFICATION_CHANNEL, getString(R.string.notification_channel_updates), NotificationManager.IMPORTANCE_DEFAULT),
        )
        CoreHost.start(this)
        scope.launch { observeLockState() }
        scope.launch { awaitEvents() }
        scope.launch { EventCollector(UpdateManager(this@MoonPasswordApp)).collectEvents() }
    }

    /** Runs on the main thread when the vault session ends: our copied secret leaves the clipboard. */
    fun clearClipboardIfOurs() {
        ClipboardGuard.clearIfOurs(this)
    }

    companion object {
        const val NOTIFICATION_CHANNEL = "updates"
    }
}
