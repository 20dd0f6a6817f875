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
class SyncJob(private val owner: ItemResolveLambda) : suspend (CoroutineScope, MonotonicFrameClock) -> Unit {
    /**
     * Runs until the coroutine is cancelled. The lists and sets below are allocated once and
     * reused by every frame.
     */
    override suspend fun invoke(scope: CoroutineScope, clock: MonotonicFrameClock) {
        val entries = ArrayList<Any?>()
        val cachedItems = ArrayList<Any?>()
        val pendingItems = ArrayList<Any?>()
        val pagesA = MutableScatterSet<Any?>()
        val pagesB = MutableScatterSet<Any?>()
        val pagesC = MutableScatterSet<Any?>()
        // keySet is built once over pagesC and is handed to each frame along with it.
        val keySet: Set<Any?> = pagesC.asSet()
        val pagesD = MutableScatterSet<Any?>()
        while (true) {
            // Entering and leaving stateLock waits for any thread that currently holds it to
            // release it.
            synchronized(owner.stateLock) {}
            // 没有待处理的工作时挂起，直到有工作时被唤醒
            if (!owner.hasWork()) {
                suspendCancellableCoroutine<Unit> { cont ->
                    val ready = synchronized(owner.stateLock) {
                        // hasWork is checked again under the lock before the continuation is
                        // stored, so work that arrives after the first check still wakes the loop.
                        if (owner.hasWork()) {
                            cont
                        } else {
                            owner.workContinuation = cont
                            null
                        }
                    }
                    // The continuation is resumed outside the lock.
                    ready?.resume(Unit)
                }
            }
            // When nothing is recorded, no frame is requested and the loop goes back to waiting.
            if (!ItemResolveLambda.recordModifications(owner)) continue
            clock.withFrameNanos(FrameStep(owner, pagesC, pagesD, entries, cachedItems, pagesA, pendingItems, pagesB, keySet))
            // 取出已移除的内容及其可用状态，然后清空两处记录
            val unused = synchronized(owner.stateLock) {
                if (owner.removedContent.isNotEmpty()) {
                    // Every removed element must be a MovableContentStateReference, or the cast below throws.
                    val removed = owner.removedContent.values.flatten()
                    owner.removedContent.clear()
                    val pairs = ArrayList<Pair<MovableContentStateReference, MovableContentState?>>(removed.size)
                    for (i in removed.indices) {
                        val item = removed[i] as MovableContentStateReference
                        pairs.add(Pair(item, owner.availableStates[item] as MovableContentState?))
                    }
                    // All available states are dropped. Removed items with no stored state are
                    // paired with null.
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
        fun clearAll(
            owner: ItemResolveLambda,
            list1: MutableList<Any?>,
            list2: MutableList<Any?>,
            list3: MutableList<Any?>,
            c1: MutableScatterSet<Any?>,
            c2: MutableScatterSet<Any?>,
            c3: MutableScatterSet<Any?>,
            c4: MutableScatterSet<Any?>,
        ) {
            // Runs under stateLock. Items in list3, c1 and c4 are abandoned and reported as
            // failed, and c2 items are marked applied. list1, list2 and c3 are only cleared. Each
            // element must be a ControlledComposition.
            synchronized(owner.stateLock) {
                list1.clear()
                list2.clear()
                for (i in list3.indices) {
                    (list3[i] as ControlledComposition).also { child ->
                        child.abandonChanges()
                        owner.recordFailed(child)
                    }
                }
                list3.clear()
                c1.forEach { element ->
                    val child = element as ControlledComposition
                    child.abandonChanges()
                    owner.recordFailed(child)
                }
                c1.clear()
                c2.forEach { element ->
                    (element as ControlledComposition).changesApplied()
                }
                c2.clear()
                c3.clear()
                c4.forEach { element ->
                    val child = element as ControlledComposition
                    child.abandonChanges()
                    owner.recordFailed(child)
                }
                c4.clear()
            }
        }

        @JvmStatic
        fun drainPending(list: MutableList<Any?>, owner: ItemResolveLambda) {
            // The target list is emptied first. pendingInserts is copied and cleared under one
            // lock, so no insert is lost between the two steps.
            list.clear()
            synchronized(owner.stateLock) {
                val arr = owner.pendingInserts
                for (i in arr.indices) list.add(arr[i] as MovableContentStateReference)
                owner.pendingInserts.clear()
            }
        }
    }
}
