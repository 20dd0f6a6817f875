/*
 * Acts as a two-argument callback whose behaviour depends on kind. Kind 0 turns a quick-unlock
 * prompt failure into a cancelled or message result for a VaultEventHandler. Any other kind is a
 * fold step over an emitter's coroutine context, checked element by element against a
 * SafeCollector's collect context.
 */
package app.vault2

import app.vault.ui.VaultEventHandler
import coroutines.ChildHandle
import coroutines.ParentHandles
import coroutines.SafeCollector
import coroutines.ScopeCoroutine
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

internal class ConditionalResultCallback(
    val kind: Int,
    val target: Any?,
) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val cancelled = first as Boolean
                val msg = second as String
                val result = if (cancelled) QuickUnlockCancelled else MessageResult(msg)
                (target as VaultEventHandler).invoke(result)
                return Unit
            }
            else -> {
                // Counts context elements shared with the collector and rejects emissions from a foreign job.
                val count = first as Int
                val element = second as CoroutineContext.Element
                val key = element.key
                val collectElement = (target as SafeCollector).collectContext.get(key)
                val result: Int
                // For the job key, the walk climbs the emitter's parents. It stops at null, at the
                // collect job, or at a job that is not a ScopeCoroutine.
                if (key === Job) {
                    val collectJob = collectElement as Job?
                    var emitter = element as Job?
                    while (true) {
                        if (emitter == null) {
                            break
                        }
                        if (emitter === collectJob || emitter !is ScopeCoroutine) {
                            break
                        }
                        // Moves up to the parent through the ParentHandles lookup, and a missing
                        // handle ends the walk at null.
                        val handle = ParentHandles.get(emitter) as ChildHandle?
                        emitter = handle?.parent
                    }
                    // If the walk ended anywhere other than the collect job, the emission is
                    // rejected.
                    if (emitter !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                emitter + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // The count rises only when the collector has a job; with no collect job, a
                    // null emitter still matches and the count is unchanged.
                    result = if (collectJob != null) count + 1 else count
                } else {
                    // A non-job element that differs from the collector's returns Int.MIN_VALUE
                    // instead of a count, while an identical one adds one.
                    result = if (element !== collectElement) Int.MIN_VALUE else count + 1
                }
                return result
            }
        }
    }
}
