/*
 * run collects dataChangedFlow into a FetchDetailCollector bound to the view model, suspending
 * while it collects.
 */
package app.vault.ui

import app.vault2.AppLifecycleTracker

class ObserveDataChanges(private val viewModel: VaultViewModel) {
  suspend fun run() {
    val flow = AppLifecycleTracker.dataChangedFlow
    val collector = FetchDetailCollector(viewModel)
    flow.collect(collector)
  }
}
