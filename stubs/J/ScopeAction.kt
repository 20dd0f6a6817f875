// Stand-in for the R8 flow-collector lambda group that app.ui.collectSuspendLambda hands each event
// to (kind 2, with its scope); R8 left no trace of its body, and nothing in the app reaches it. It
// drops the events.
package J

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNUSED_PARAMETER")
class ScopeAction(owner: Any, kind: Int, scope: CoroutineScope) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}
