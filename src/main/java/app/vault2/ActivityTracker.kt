/*
 * Counts resumed activities and publishes whether the app is in the foreground: every resume
 * raises the flag, and a pause lowers it only when the count drops to zero.
 */
package app.vault2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.MutableStateFlow

/** Tracks whether any activity of the app is currently resumed. */
internal object ActivityTracker : Application.ActivityLifecycleCallbacks {
    val activeCount = AtomicInteger(0)
    val foregroundState = MutableStateFlow(false)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) {
        // The count is decremented before the comparison: with two activities resumed, one pause
        // leaves 1 and the flag stays true, and the next pause leaves 0 and sets it false.
        foregroundState.value = activeCount.decrementAndGet() > 0
    }

    override fun onActivityResumed(activity: Activity) {
        activeCount.incrementAndGet()
        foregroundState.value = true
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit
}
