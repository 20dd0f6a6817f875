package app.vault2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import android.util.Log

import cloud.ralvifen.password.MoonPasswordApp
import cloud.ralvifen.password.core.VaultApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.launch

import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * Observes the app lifecycle to lock the vault after the app has stayed in
 * the background.
 *
 * We count started activities via [onActivityStarted]/[onActivityStopped]:
 * 0→1 = foreground, 1→0 = background.
 *
 * On the transition to background a lock is scheduled after [lockDelayMs];
 * returning within that window cancels it, returning later locks the vault.
 */
object AppLifecycleTracker : Application.ActivityLifecycleCallbacks {
    /**
     * attach must run before any lifecycle callback or lockVault, or reading this throws.
     */
    lateinit var app: MoonPasswordApp
        private set

    @Volatile private var lastForegroundTime = 0L

    /**
     * Lock scheduled when the app is fully backgrounded; cancelled when an
     * activity starts again or the session ends.
     */
    private var pendingLockJob: Job? = null

    /**
     * Tracks whether the vault is currently unlocked. The registrar uses
     * this to decide whether to register the screen-off receiver.
     */
    val unlocked = MutableStateFlow(false)
    val unlockedFlow: StateFlow<Boolean> = unlocked.asStateFlow()

    /** Emits the reason passed to [wipeVault] when it ends an unlocked session. */
    val lockEvents = MutableSharedFlow<String>(replay = 0, extraBufferCapacity = 8)

    /** Read-only view of [lockEvents]. */
    val lockEventQueue: SharedFlow<String> = lockEvents.asSharedFlow()

    @Volatile private var lastBackgroundTime = 0L

    /** Effective background grace used for the current stop. Computed in
     *  onActivityStopped: the user's `lockTimeoutSeconds`, raised to at least
     *  five minutes when [recordForegroundTime] ran less than ten seconds before.
     *  `0` disables the background lock. Read by [onActivityStarted]. */
    @Volatile private var lockDelayMs: Long = 30_000L

    /** Counts currently-started activities in the App's process. Atomic so
     *  multiple activity transitions on different threads can't desync. */
    private val startedCount = AtomicInteger(0)

    /** Counter raised by [notifyDataChanged]. */
    private val _dataChanged = MutableStateFlow(0)
    val dataChangedFlow: StateFlow<Int> = _dataChanged.asStateFlow()

    /** Increment [dataChangedFlow]. */
    fun notifyDataChanged() {
        _dataChanged.value = _dataChanged.value + 1
    }

    /** Records the current time as the last foreground time. */
    @JvmStatic
    fun recordForegroundTime() {
        lastForegroundTime = SystemClock.elapsedRealtime()
    }

    override fun onActivityStarted(activity: Activity) {
        _startedCounter.value = startedCount.get() + 1
        // Only the 0 to 1 transition goes on; further starts return here.
        if (startedCount.incrementAndGet() != 1) return
        // Cancelled before the elapsed check so the delayed lock cannot fire after the return.
        pendingLockJob?.cancel()
        pendingLockJob = null
        val backgroundAt = lastBackgroundTime
        // Zero means no background since the last start.
        if (backgroundAt != 0L && unlocked.value) {
            val now = SystemClock.elapsedRealtime()
            val grace = lockDelayMs
            // With a 30 s grace, returning after 45 s locks and returning after 10 s does not. A
            // negative elapsed time also locks.
            if (grace > 0 && (now - backgroundAt < 0 || now - backgroundAt >= grace)) {
                lockVault()
            }
        }
        lastBackgroundTime = 0L
    }

    override fun onActivityStopped(activity: Activity) {
        _startedCounter.value = maxOf(startedCount.get() - 1, 0)
        // Only the stop that brings the count to zero or below goes on.
        if (startedCount.decrementAndGet() > 0) return
        // A stop for a configuration change does not start a background period.
        if (activity.isChangingConfigurations) return

        val now = SystemClock.elapsedRealtime()
        lastBackgroundTime = now
        // Multiplied as Long so large second counts cannot overflow Int.
        val configuredTimeoutMs = app.preferences.lockTimeoutSeconds.value.toLong() * 1_000L
        // With a 60 s timeout and recordForegroundTime 4 s earlier, the delay is 300 s; a 600 s
        // timeout stays 600 s. A timeout of 0 or less always gives 0, which disables the lock.
        val justRefreshedFromForeground = now - lastForegroundTime < 10_000L
        val backgroundMs = when {
            configuredTimeoutMs <= 0L -> 0L
            justRefreshedFromForeground -> maxOf(configuredTimeoutMs, 300_000L)
            else -> configuredTimeoutMs
        }
        lockDelayMs = backgroundMs
        if (unlocked.value && backgroundMs > 0) {
            pendingLockJob?.cancel()
            pendingLockJob = app.scope.launch {
                delay(backgroundMs)
                // Rechecked after the delay because wipeVault may have cleared the flag meanwhile.
                if (unlocked.value) {
                    Log.i("MoonPassword", "vault: locking after the app stayed in the background")
                    VaultApi.lock()
                }
            }
        } else {
            // When locked or disabled, any older pending lock is dropped too.
            pendingLockJob?.cancel()
            pendingLockJob = null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    var screenOffReceiver: ScreenOffReceiver? = null

    fun attach(app: MoonPasswordApp) {
        this.app = app
    }

    /** Locks the vault in the app scope. */
    @JvmStatic
    fun lockVault() {
        // Returns before the lock has run.
        app.scope.launch { VaultApi.lock() }
    }

    /**
     * Marks the vault as unlocked so the screen-off registrar registers
     * [ScreenOffReceiver].
     */
    fun setAuthenticated() {
        unlocked.value = true
    }

    /**
     * Ends the session: cancels the pending lock, clears the unlocked flag,
     * runs the wipe on the main dispatcher, empties the vault-tmp cache
     * directory and, if the vault was unlocked, emits [reason] on [lockEvents].
     */
    fun wipeVault(reason: String) {
        pendingLockJob?.cancel()
        pendingLockJob = null
        // Clear the flag before the wipe starts so the registrar unregisters
        // the screen-off receiver.
        val wasUnlocked = unlocked.getAndUpdate { false }
        // The wipe runs later on the main thread; the cache clean-up and the event below may
        // happen before it.
        app.scope.launch(Dispatchers.Main) {
            app.clearClipboardIfOurs()
        }
        // Empty the vault-tmp cache directory.
        val tmp = File(app.cacheDir, "vault-tmp")
        // mkdirs makes sure the directory exists; a null listing is skipped.
        tmp.mkdirs()
        tmp.listFiles()?.forEach { it.deleteRecursively() }
        // With no collector the reason is dropped. Otherwise up to 8 are buffered, and tryEmit
        // returns false beyond that.
        if (wasUnlocked) lockEvents.tryEmit(reason)
    }

    /** How many of the app's activities are started; 0 means the app is in the background. */
    private val _startedCounter = MutableStateFlow(0)
    val startedCounterFlow: StateFlow<Int> = _startedCounter.asStateFlow()
}
