/*
 * Collects a flow until it completes or is cancelled, handing each value to an EventDispatcher
 * built over store.
 */
package app.pairing

import app.focus.EventDispatcher
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.Flow

class FlowCollectTask(
    private val source: Flow<Any?>,
    private val store: MutableState<Any?>
) {
    suspend fun invoke() {
        source.collect(EventDispatcher(3, store))
    }
}
