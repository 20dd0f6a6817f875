// Stand-in for the suspend-lambda class whose body app.ui.collectSuspendLambda is: it holds a
// source of events (of a kind not known), which the lambda collects. Nothing in the app
// makes one.
package app.ui

import kotlinx.coroutines.flow.Flow

abstract class CollectScope {
    abstract val eventSource: EventSource

    interface EventSource {
        fun events(): Flow<Any?>
    }
}
