package app.vault2

import cloud.ralvifen.password.core.CoreEvent
import kotlinx.coroutines.flow.FlowCollector

/** Core events that end the session or change the vault's data. */
object CoreEventCollector : FlowCollector<CoreEvent> {
    override suspend fun emit(value: CoreEvent) {
        when (value) {
            is CoreEvent.VaultLocked -> AppLifecycleTracker.wipeVault("core")
            is CoreEvent.VaultChanged -> AppLifecycleTracker.notifyDataChanged()
            else -> Unit
        }
    }
}
