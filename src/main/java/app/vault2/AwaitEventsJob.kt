package app.vault2

import cloud.ralvifen.password.core.CoreHost

/**
 * Long-lived suspend job: collects [CoreHost.events] into [CoreEventCollector].
 * The collection never completes.
 */
internal suspend fun awaitEvents() {
    // Suspends for as long as the collection runs; cancel the calling coroutine to stop it.
    CoreHost.events.collect(CoreEventCollector)
}
