/*
 * Collects a flow into a MutableState only while the lifecycle owner is at least STARTED.
 */
package app.pairing

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.Flow

class LifecycleCollectTask(
    private val lifecycleOwner: LifecycleOwner,
    private val source: Flow<Any?>,
    private val store: MutableState<Any?>
) {
    suspend fun invoke() {
        // Collection is cancelled below STARTED and relaunched on return; invoke suspends until
        // the lifecycle is destroyed.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            FlowCollectTask(source, store).invoke()
        }
    }
}
