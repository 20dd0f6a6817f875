/*
 * Calls onAppBackgrounded each time the started counter emits zero.
 */
package app.vault.ui

import app.vault2.AppLifecycleTracker

suspend fun observeAppBackground(viewModel: UnlockViewModel) {
    AppLifecycleTracker.startedCounterFlow.collect { count -> if (count == 0) viewModel.onAppBackgrounded() }
}
