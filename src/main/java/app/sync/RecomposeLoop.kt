/*
 * Runs an endless frame loop for a RecomposerState owner. Each pass parks until the owner reports
 * work, records modifications, and runs one FrameStep through the frame clock. Every pass hands
 * FrameStep the same scratch collections, which are allocated once. After each frame, the pass
 * drains removed movable content under stateLock, together with any available states. The
 * companion helpers operate on these same collections and owner fields, and always take stateLock
 * before touching shared owner state.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.sync

import androidx.collection.MutableScatterSet
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.MovableContentState
import androidx.compose.runtime.MovableContentStateReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 帧循环：等待有工作可做，记录到修改后在下一帧内处理，
 * 随后丢弃已移除且不再使用的内容状态。
 */
class RecomposeLoop(private val owner: RecomposerState) : suspend (CoroutineScope, MonotonicFrameClock) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, clock: MonotonicFrameClock) {
        // These lists and sets are created once per loop run and reused on every frame, so
        // FrameStep must leave them in a state the next frame can accept.
        val toRecompose = ArrayList<Any?>()
        val toInsert = ArrayList<Any?>()
        val toApply = ArrayList<Any?>()
        val toLateApply = MutableScatterSet<Any?>()
        val toComplete = MutableScatterSet<Any?>()
        val modifiedValues = MutableScatterSet<Any?>()
        // modifiedValuesSet, a Set view of modifiedValues, is built once and handed to each frame.
        val modifiedValuesSet: Set<Any?> = modifiedValues.asSet()
        val alreadyComposed = MutableScatterSet<Any?>()
        while (true) {
            synchronized(owner.stateLock) {}
            // 没有待处理的工作时挂起，直到有工作时被唤醒
            if (!owner.hasWork()) {
                // hasWork is checked again here under stateLock, so work signalled after the
                // unlocked check is not missed. If work is present, the coroutine resumes at once.
                // Otherwise the continuation is parked in owner.workContinuation for whoever
                // signals the work.
                suspendCancellableCoroutine<Unit> { cont ->
                    val ready = synchronized(owner.stateLock) {
                        if (owner.hasWork()) {
                            cont
                        } else {
                            owner.workContinuation = cont
                            null
                        }
                    }
                    // The resume happens after the lock is released, so the resumed code never
                    // runs while stateLock is held.
                    ready?.resume(Unit)
                }
            }
            // When no modifications are recorded, the pass skips the frame and goes back to
            // waiting.
            if (!RecomposerState.recordModifications(owner)) continue
            clock.withFrameNanos(FrameStep(owner, modifiedValues, alreadyComposed, toRecompose, toInsert, toLateApply, toApply, toComplete, modifiedValuesSet))
            // 取出已移除的内容及其可用状态，然后清空两处记录
            val unused = synchronized(owner.stateLock) {
                // Each removed reference is paired with its availableStates entry, or null if it
                // has none. For example, two removed references with one stored state yield two
                // pairs, one of which holds null.
                if (owner.removedContent.isNotEmpty()) {
                    // Every removed element must be a MovableContentStateReference, or the cast below throws.
                    val removed = owner.removedContent.values.flatten()
                    owner.removedContent.clear()
                    val pairs = ArrayList<Pair<MovableContentStateReference, MovableContentState?>>(removed.size)
                    for (i in removed.indices) {
                        val item = removed[i] as MovableContentStateReference
                        pairs.add(Pair(item, owner.availableStates[item] as MovableContentState?))
                    }
                    // availableStates is emptied completely, including states whose references
                    // were not in removedContent.
                    owner.availableStates.clear()
                    pairs
                } else {
                    emptyList()
                }
            }
            for (i in unused.indices) {
                val (reference, state) = unused[i]
            }
        }
    }

    companion object {
        @JvmStatic
        fun clearRecompositionState(
            owner: RecomposerState,
            toRecompose: MutableList<Any?>,
            toInsert: MutableList<Any?>,
            toApply: MutableList<Any?>,
            toLateApply: MutableScatterSet<Any?>,
            toComplete: MutableScatterSet<Any?>,
            modifiedValues: MutableScatterSet<Any?>,
            alreadyComposed: MutableScatterSet<Any?>,
        ) {
            // Runs under stateLock. Items in toApply, toLateApply and alreadyComposed are abandoned
            // and reported as failed, toComplete items are marked applied, the rest only cleared. Each
            // element must be a ControlledComposition.
            synchronized(owner.stateLock) {
                toRecompose.clear()
                toInsert.clear()
                for (i in toApply.indices) {
                    (toApply[i] as ControlledComposition).also { child ->
                        child.abandonChanges()
                        owner.recordFailed(child)
                    }
                }
                toApply.clear()
                toLateApply.forEach { element ->
                    val child = element as ControlledComposition
                    child.abandonChanges()
                    owner.recordFailed(child)
                }
                toLateApply.clear()
                toComplete.forEach { element ->
                    (element as ControlledComposition).changesApplied()
                }
                toComplete.clear()
                modifiedValues.clear()
                alreadyComposed.forEach { element ->
                    val child = element as ControlledComposition
                    child.abandonChanges()
                    owner.recordFailed(child)
                }
                alreadyComposed.clear()
            }
        }

        @JvmStatic
        fun fillToInsert(list: MutableList<Any?>, owner: RecomposerState) {
            list.clear()
            synchronized(owner.stateLock) {
                val arr = owner.pendingInserts
                for (i in arr.indices) list.add(arr[i] as MovableContentStateReference)
                owner.pendingInserts.clear()
            }
        }
    }
}
