/*
 * Suspends while collecting the receiver's event source into a ScopeAction.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope

suspend fun CollectScope.collectSuspendLambda(scope: CoroutineScope) {
    eventSource.events().collect(ScopeAction(this, 2, scope))
}
