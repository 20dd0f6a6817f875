// Stand-in for the state of Compose's Recomposer, which the library keeps internal, as the copy of
// its frame loop in app.sync.SyncJob reads it: the state lock, the pending work, the parked loop
// continuation, and the movable content removed and kept for reuse. Only the library makes a
// Recomposer, so nothing in the app holds one of these.
package app.sync

import kotlinx.coroutines.CancellableContinuation

abstract class ItemResolveLambda {
    val stateLock = Any()
    var workContinuation: CancellableContinuation<Unit>? = null
    val removedContent = LinkedHashMap<Any?, List<Any?>>()
    val availableStates = LinkedHashMap<Any?, Any?>()
    val pendingInserts = ArrayList<Any?>()

    abstract fun hasWork(): Boolean

    abstract fun recordFailed(composition: androidx.compose.runtime.ControlledComposition)

    /** Records the snapshot's pending changes; false when there were none. */
    abstract fun recordModifications(): Boolean

    companion object {
        fun recordModifications(owner: ItemResolveLambda): Boolean = owner.recordModifications()
    }
}
