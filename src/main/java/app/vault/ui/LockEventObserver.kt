package app.vault.ui

import app.focus.EventDispatcher
import app.vault2.AppLifecycleTracker

private suspend fun observeLockEvents(viewModel: ErrorViewModel) {
    // Suspends until the event stream completes or the coroutine is cancelled.
    AppLifecycleTracker.lockEventQueue.collect(EventDispatcher(4, viewModel))
}

/** The lock observer, launched by every view model: a lock resets it. */
class LockEventObserver(
    private val viewModel: ErrorViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = observeLockEvents(viewModel)
}
