// Stand-in for the flow collector that app.ui.collectSuspendLambda hands each event to (with its
// scope); nothing of its body is known, and nothing in the app reaches it. It drops the events.
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNUSED_PARAMETER")
class ScopeAction(owner: Any, kind: Int, scope: CoroutineScope) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}
