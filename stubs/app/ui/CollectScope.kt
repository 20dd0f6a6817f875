// Stand-in for the R8 suspend-lambda class whose body app.ui.collectSuspendLambda is: it holds a
// source of events (R8 left no trace of what it was), which the lambda collects. Nothing in the app
// makes one.
package app.ui

import kotlinx.coroutines.flow.Flow

abstract class CollectScope {
    abstract val eventSource: EventSource

    interface EventSource {
        fun events(): Flow<Any?>
    }
}
