package app.vault.ui

import app.focus.EventDispatcher
import app.vault2.AppLifecycleTracker

private suspend fun observeBackups(viewModel: ErrorViewModel) {
    // Suspends until the event stream completes or the coroutine is cancelled.
    AppLifecycleTracker.lockEventQueue.events.collect(EventDispatcher(4, viewModel))
}
