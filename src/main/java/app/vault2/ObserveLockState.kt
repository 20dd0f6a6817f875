package app.vault2

/**
 * Long-lived suspend job: collects [AppLifecycleTracker.unlocked] and
 * runs [ScreenOffRegistrar] on every emission. The collector is sequential
 * (same coroutine), so registration and unregistration never overlap.
 */
internal suspend fun observeLockState() {
    // StateFlow delivers its current value first and skips repeats of an equal value, so the
    // registrar sees the initial state and then only changes.
    AppLifecycleTracker.unlocked.collect(ScreenOffRegistrar)
}
