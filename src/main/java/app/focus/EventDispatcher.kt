package app.focus

import app.flow.UpdateManager
import app.vault.ui.ErrorViewModel
import cloud.ralvifen.password.core.CoreEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collectors, one class for several kinds. Kind 2: core events go to the update manager.
 * Kind 3: each value goes into a state. Kind 4: a vault lock resets the view model.
 */
class EventDispatcher(private val kind: Int, private val target: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            2 -> handleEvent(value as CoreEvent)
            3 -> @Suppress("UNCHECKED_CAST") (target as androidx.compose.runtime.MutableState<Any?>).run { this.value = value }
            else -> (target as ErrorViewModel).onVaultLocked()
        }
    }

    suspend fun handleEvent(event: CoreEvent?) {
        if (event != null) (target as UpdateManager).handleEvent(event)
    }
}
