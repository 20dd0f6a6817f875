/*
 * Bundles many small bound actions into one callable. invoke reads caseIndex, casts the bound
 * receiver to the type that case needs, and runs that case's work. Case 18 flushes a
 * FocusInvalidationManager in three ordered passes over its hash-set storage. Other cases update
 * entry, pairing or autofill view models and launch their coroutines, act on an
 * AndroidComposeView's focus, or set up content capture. Several indexes share one action, and any
 * unlisted index falls to a focus-target callback. Cases 0 and 2 return a value; every other case
 * ends in Unit.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.focus

import android.os.Build
import android.view.View
import compose.ui.FocusTargetCallback
import androidx.lifecycle.viewModelScope
import app.autofill.AutofillViewModel
import app.autofill.EntryUpdateState
import app.autofill.EntryViewModel
import app.autofill.FormState
import app.autofill.UpdateEntryCoroutine
import app.autofill.VaultAddEntry
import androidx.compose.runtime.collection.MutableVector
import app.collections.MutableVector
import app.compat.Callback
import androidx.core.view.ViewCompat
import androidx.core.view.contentcapture.ContentCaptureSessionCompat
import app.errors.Failures
import app.focustree.FocusInvalidationManager
import app.focustree.FocusEventDispatch
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusPropertiesModifierNode
import app.focustree.FocusStateImpl
import androidx.compose.ui.focus.FocusTargetModifierNode
import androidx.compose.ui.Modifier
import app.focustree.invalidateFocus
import app.async.CoroutineLauncher
import app.modifier.aggregateChildKindSet
import app.modifier.child
import app.modifier.kindSet
import androidx.compose.ui.node.DelegatingNode
import app.nodes.delegate
import app.nodes.NodeTraversal
import app.pairing.PairingViewModel
import app.pairing.SyncEnableAction
import app.pairing.CopySyncKeyTask
import app.pairing.SyncNowTask
import kotlin.jvm.internal.FunctionReferenceImpl
import org.json.JSONObject

/**
 * The six leading constructor arguments go to FunctionReferenceImpl unchanged, and caseIndex alone
 * picks the branch. Each instance must therefore be bound to a receiver of the type its index
 * expects, or the cast in that branch throws ClassCastException.
 */
class ReceiverActionFunction(
    arity: Int,
    owner: Any,
    type: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val caseIndex: Int,
) :
    FunctionReferenceImpl(arity, owner, type, name, signature, flags), () -> Any? {
    override fun invoke(): Any? {
        when (caseIndex) {
            18 -> {
                // Case 18 runs three passes that must stay in this order. The first fills
                // focusTargets. The second reads that set to decide which event nodes still need
                // an event, and records invalidatedEventTargets. The third uses both sets to
                // refresh targets.
                val tracker = receiver as FocusInvalidationManager
                val propertiesNodes = tracker.focusPropertiesNodes
                val propertiesElements = propertiesNodes.elements
                val propertiesMetadata = propertiesNodes.metadata
                // Metadata holds one Long per group of eight slots, and the final word is not
                // scanned as a group, so the last group is size - 2. For example, 3 words give
                // groups 0 and 1. A negative value means there are no groups, and the pass is
                // skipped.
                val lastPropertiesGroup = propertiesMetadata.size - 2
                val targets = tracker.focusTargets
                // Collect the focus targets reachable from every invalidated focus-properties node.
                if (lastPropertiesGroup >= 0) {
                    var group = 0
                    while (true) {
                        var word = propertiesMetadata[group]
                        // Skip groups in which every slot is empty or deleted.
                        if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // For every group before the last, group - lastPropertiesGroup is
                            // negative, its inverse is non-negative, and ushr 31 gives 0, so 8
                            // slots are scanned. At the last group the difference is 0, its
                            // inverse is -1, and the shift gives 1, so 7 slots are scanned. The
                            // scan then stops at the slotCount check below.
                            val slotCount = 8 - ((group - lastPropertiesGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                // A metadata byte below 0x80 marks an occupied slot.
                                if ((word and 0xffL) < 128L) {
                                    // The slot index is group * 8 + slot; for example, group 2,
                                    // slot 5 reads element 21.
                                    val propertiesNode =
                                        propertiesElements[(group shl 3) + slot] as FocusPropertiesModifierNode as Modifier.Node
                                    val selfNode = propertiesNode.node
                                    // An unattached properties node contributes no targets, but
                                    // the clear after the pass still removes it.
                                    if (selfNode.isAttached) {
                                        var current: Modifier.Node? = selfNode
                                        var pending: MutableVector<Modifier.Node>? = null
                                        // First walks the node itself. A FocusTargetModifierNode
                                        // is collected. A DelegatingNode whose kindSet has bit
                                        // 0x400 is opened into its delegate chain.
                                        while (current != null) {
                                            if (current is FocusTargetModifierNode) {
                                                targets.add(current)
                                            } else if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                                                // When exactly one delegate has bit 0x400, it
                                                // becomes current directly, and the loop continues
                                                // without a stack. From the second match on, the
                                                // first match and every later one are pushed to
                                                // pending, which is allocated only at that point.
                                                var delegate: Modifier.Node? = current.delegate
                                                var delegateCount = 0
                                                while (delegate != null) {
                                                    if ((delegate.kindSet and 0x400) != 0) {
                                                        if (++delegateCount == 1) {
                                                            current = delegate
                                                        } else {
                                                            if (pending == null) {
                                                                pending = MutableVector(arrayOfNulls<Modifier.Node>(16))
                                                            }
                                                            if (current != null) {
                                                                pending.add(current)
                                                                current = null
                                                            }
                                                            pending.add(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.child
                                                }
                                                if (delegateCount == 1) {
                                                    continue
                                                }
                                            }
                                            // Reached after a target, a non-matching node, or a
                                            // multi-match. NodeTraversal.pop supplies the next
                                            // pending node, and the walk ends when it yields null.
                                            current = NodeTraversal.pop(pending)
                                        }
                                        val parentNode = propertiesNode.node
                                        if (!parentNode.isAttached) {
                                            throw IllegalStateException("visitChildren called on an unattached node")
                                        }
                                        // Next, visits descendants depth first with an explicit
                                        // stack. The stack is seeded with the node's child or,
                                        // when there is none, with whatever
                                        // NodeTraversal.addChildren pushes.
                                        val stack = MutableVector(arrayOfNulls<Modifier.Node>(16))
                                        val firstChild = parentNode.child
                                        if (firstChild == null) {
                                            NodeTraversal.addChildren(stack, parentNode)
                                        } else {
                                            stack.add(firstChild)
                                        }
                                        while (stack.isNotEmpty()) {
                                            val next = stack.removeAt(stack.size - 1)
                                            // If aggregateChildKindSet shows no bit 0x400 below
                                            // next, its chain is not scanned, and traversal moves
                                            // on through addChildren.
                                            if ((next.aggregateChildKindSet and 0x400) == 0) {
                                                NodeTraversal.addChildren(stack, next)
                                                continue
                                            }
                                            // Walks down the chain to the first node with bit
                                            // 0x400 and handles it and its delegates like the self
                                            // walk above. It then breaks, so nothing deeper in
                                            // this branch is examined.
                                            var child: Modifier.Node? = next
                                            while (child != null) {
                                                if ((child.kindSet and 0x400) != 0) {
                                                    var pendingChildren: MutableVector<Modifier.Node>? = null
                                                    while (child != null) {
                                                        if (child is FocusTargetModifierNode) {
                                                            targets.add(child)
                                                        } else if ((child.kindSet and 0x400) != 0 && child is DelegatingNode) {
                                                            var delegate: Modifier.Node? = child.delegate
                                                            var delegateCount = 0
                                                            while (delegate != null) {
                                                                if ((delegate.kindSet and 0x400) != 0) {
                                                                    if (++delegateCount == 1) {
                                                                        child = delegate
                                                                    } else {
                                                                        if (pendingChildren == null) {
                                                                            pendingChildren = MutableVector(arrayOfNulls<Modifier.Node>(16))
                                                                        }
                                                                        if (child != null) {
                                                                            pendingChildren.add(child)
                                                                            child = null
                                                                        }
                                                                        pendingChildren.add(delegate)
                                                                    }
                                                                }
                                                                delegate = delegate.child
                                                            }
                                                            if (delegateCount == 1) {
                                                                continue
                                                            }
                                                        }
                                                        child = NodeTraversal.pop(pendingChildren)
                                                    }
                                                    break
                                                }
                                                child = child.child
                                            }
                                        }
                                    }
                                }
                                // Moves the next slot's metadata byte into the low eight bits.
                                word = word shr 8
                            }
                            // Only the last group scans fewer than eight slots, so this ends the
                            // scan after that group.
                            if (slotCount != 8) {
                                break
                            }
                        }
                        // Also reached when the whole group was skipped as empty or deleted.
                        if (group == lastPropertiesGroup) {
                            break
                        }
                        group++
                    }
                }
                // Emptied once the pass is done. Anything added to the set after this point trips
                // the emptiness check after onNodesProcessed.
                propertiesNodes.clear()
                val eventNodes = tracker.focusEventNodes
                val eventElements = eventNodes.elements
                val eventMetadata = eventNodes.metadata
                val lastEventGroup = eventMetadata.size - 2
                // Receives the targets whose event nodes the third pass must refresh, in place of
                // an event sent here.
                val invalidatedTargets = tracker.invalidatedEventTargets
                // Send a focus event to every invalidated event node whose targets did not change.
                if (lastEventGroup >= 0) {
                    var group = 0
                    while (true) {
                        var word = eventMetadata[group]
                        if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val slotCount = 8 - ((group - lastEventGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((word and 0xffL) < 128L) {
                                    val eventNode = eventElements[(group shl 3) + slot] as FocusEventModifierNode
                                    val eventModifier = eventNode as Modifier.Node
                                    val selfNode = eventModifier.node
                                    val attached = selfNode.isAttached
                                    val inactive = FocusStateImpl.Inactive
                                    // An unattached event node gets Inactive directly, with no
                                    // traversal.
                                    if (!attached) {
                                        eventNode.onFocusEvent(inactive)
                                    } else {
                                        // multipleTargets becomes true on the second target found.
                                        // needsEvent turns false once any found target is already
                                        // in targets, because the third pass refreshes that
                                        // target's event nodes through invalidatedTargets.
                                        // lastTarget keeps the most recently found target.
                                        var multipleTargets = false
                                        var needsEvent = true
                                        var lastTarget: FocusTargetModifierNode? = null
                                        var current: Modifier.Node? = selfNode
                                        var pending: MutableVector<Modifier.Node>? = null
                                        // Same self and delegate walk as the first pass, but it
                                        // records targets instead of collecting them.
                                        while (current != null) {
                                            if (current is FocusTargetModifierNode) {
                                                if (lastTarget != null) {
                                                    multipleTargets = true
                                                }
                                                if (targets.contains(current)) {
                                                    invalidatedTargets.add(current)
                                                    needsEvent = false
                                                }
                                                lastTarget = current
                                            } else if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                                                var delegate: Modifier.Node? = current.delegate
                                                var delegateCount = 0
                                                while (delegate != null) {
                                                    if ((delegate.kindSet and 0x400) != 0) {
                                                        if (++delegateCount == 1) {
                                                            current = delegate
                                                        } else {
                                                            if (pending == null) {
                                                                pending = MutableVector(arrayOfNulls<Modifier.Node>(16))
                                                            }
                                                            if (current != null) {
                                                                pending.add(current)
                                                                current = null
                                                            }
                                                            pending.add(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.child
                                                }
                                                if (delegateCount == 1) {
                                                    continue
                                                }
                                            }
                                            current = NodeTraversal.pop(pending)
                                        }
                                        val parentNode = eventModifier.node
                                        if (!parentNode.isAttached) {
                                            throw IllegalStateException("visitChildren called on an unattached node")
                                        }
                                        // Same depth-first descendant walk as the first pass,
                                        // stopping each branch at its first node with bit 0x400.
                                        val stack = MutableVector(arrayOfNulls<Modifier.Node>(16))
                                        val firstChild = parentNode.child
                                        if (firstChild == null) {
                                            NodeTraversal.addChildren(stack, parentNode)
                                        } else {
                                            stack.add(firstChild)
                                        }
                                        while (stack.isNotEmpty()) {
                                            val next = stack.removeAt(stack.size - 1)
                                            if ((next.aggregateChildKindSet and 0x400) == 0) {
                                                NodeTraversal.addChildren(stack, next)
                                            } else {
                                                var child: Modifier.Node? = next
                                                while (child != null) {
                                                    if ((child.kindSet and 0x400) != 0) {
                                                        var pendingChildren: MutableVector<Modifier.Node>? = null
                                                        while (child != null) {
                                                            if (child is FocusTargetModifierNode) {
                                                                if (lastTarget != null) {
                                                                    multipleTargets = true
                                                                }
                                                                if (targets.contains(child)) {
                                                                    invalidatedTargets.add(child)
                                                                    needsEvent = false
                                                                }
                                                                lastTarget = child
                                                            } else if ((child.kindSet and 0x400) != 0 &&
                                                                child is DelegatingNode
                                                            ) {
                                                                var delegate: Modifier.Node? = child.delegate
                                                                var delegateCount = 0
                                                                while (delegate != null) {
                                                                    if ((delegate.kindSet and 0x400) != 0) {
                                                                        if (++delegateCount == 1) {
                                                                            child = delegate
                                                                        } else {
                                                                            if (pendingChildren == null) {
                                                                                pendingChildren = MutableVector(arrayOfNulls<Modifier.Node>(16))
                                                                            }
                                                                            if (child != null) {
                                                                                pendingChildren.add(child)
                                                                                child = null
                                                                            }
                                                                            pendingChildren.add(delegate)
                                                                        }
                                                                    }
                                                                    delegate = delegate.child
                                                                }
                                                                if (delegateCount == 1) {
                                                                    continue
                                                                }
                                                            }
                                                            child = NodeTraversal.pop(pendingChildren)
                                                        }
                                                        break
                                                    }
                                                    child = child.child
                                                }
                                            }
                                        }
                                        // Only nodes with no queued target get an event here. One
                                        // target found in state S gives onFocusEvent(S). Two or
                                        // more targets defer to FocusEventDispatch.focusStateOf.
                                        // No targets give Inactive.
                                        if (needsEvent) {
                                            eventNode.onFocusEvent(
                                                if (multipleTargets) {
                                                    FocusEventDispatch.focusStateOf(eventNode)
                                                } else if (lastTarget != null) {
                                                    lastTarget.focusState
                                                } else {
                                                    inactive
                                                }
                                            )
                                        }
                                    }
                                }
                                word = word shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == lastEventGroup) {
                            break
                        }
                        group++
                    }
                }
                // Cleared before the target pass. Event nodes queued during the refreshes below
                // remain in the set and trip the check at the end.
                eventNodes.clear()
                val targetElements = targets.elements
                val targetMetadata = targets.metadata
                val lastTargetGroup = targetMetadata.size - 2
                // Refresh every collected focus target and notify its event nodes when needed.
                if (lastTargetGroup >= 0) {
                    var group = 0
                    while (true) {
                        var word = targetMetadata[group]
                        if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val slotCount = 8 - ((group - lastTargetGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((word and 0xffL) < 128L) {
                                    val target = targetElements[(group shl 3) + slot] as FocusTargetModifierNode
                                    // Unattached targets are skipped, but targets.clear still
                                    // drops them.
                                    if (target.node.isAttached) {
                                        // The state is captured before invalidateFocus so that a
                                        // change can be detected. Event nodes are refreshed when
                                        // the state changed, or when the second pass held back an
                                        // event for this target. An unchanged target that is not
                                        // in invalidatedTargets triggers no refresh.
                                        val previousState = target.focusState
                                        target.invalidateFocus()
                                        if (previousState != target.focusState || invalidatedTargets.contains(target)) {
                                            FocusEventDispatch.refreshEventNodes(target)
                                        }
                                    }
                                }
                                word = word shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == lastTargetGroup) {
                            break
                        }
                        group++
                    }
                }
                targets.clear()
                invalidatedTargets.clear()
                // The callback runs only after all three sets are cleared.
                tracker.onNodesProcessed.invoke()
                // Any set refilled during the passes or by the callback is reported through
                // Failures.illegalState, and a NullPointerException is thrown right after.
                if (!propertiesNodes.isEmpty()) {
                    Failures.illegalState("Unprocessed FocusProperties nodes")
                    throw NullPointerException()
                }
                if (!eventNodes.isEmpty()) {
                    Failures.illegalState("Unprocessed FocusEvent nodes")
                    throw NullPointerException()
                }
                if (!targets.isEmpty()) {
                    Failures.illegalState("Unprocessed FocusTargetModifierNode nodes")
                    throw NullPointerException()
                }
                return Unit
            }

            8 -> {
                val viewModel = receiver as EntryViewModel
                // Case 8 publishes a FormState to events, builds a login payload from the current
                // field states, and launches VaultAddEntry with it in viewModelScope.
                viewModel.events.updateState(null, FormState(true, null, 2))
                // A blank title falls back to the candidate's suggestedTitle, or to the empty
                // string when the candidate or its suggestion is null. The chosen title is trimmed
                // when it is put.
                val currentTitle =
                    viewModel.titleState.value.let { title ->
                        if (title.isBlank()) viewModel.candidate?.suggestedTitle.orEmpty() else title
                    }
                // The username and URL are trimmed, while the password is stored exactly as held
                // in its state.
                val currentUsername = viewModel.usernameState.value.trim()
                val currentPassword = viewModel.passwordState.value
                val currentUrl = viewModel.urlState.value
                val payload =
                    JSONObject()
                        .put("kind", "login")
                        .put("title", currentTitle.trim())
                        .put("username", currentUsername)
                        .put("password", currentPassword)
                        .put("url", currentUrl.trim())
                CoroutineLauncher.launch(
                    viewModel.viewModelScope,
                    null,
                    null,
                    VaultAddEntry(payload, viewModel, null),
                    3,
                )
            }

            // Cases 16 and 17 perform the same dispatch on a Callback receiver.
            16 -> {
                (receiver as Callback).dispatch()
            }

            9 -> {
                val viewModel = receiver as EntryViewModel
                val currentItem = viewModel.existingEntry
                // Case 9 does nothing unless both existingEntry and candidate are non-null.
                if (currentItem != null) {
                    val activeVault = viewModel.candidate
                    if (activeVault != null) {
                        // The captured password is read here, before the job is launched, and passed to it
                        // as a value.
                        val password = activeVault.password
                        viewModel.events.updateState(null, EntryUpdateState(currentItem, true, null, 4))
                        CoroutineLauncher.launch(
                            viewModel.viewModelScope,
                            null,
                            null,
                            UpdateEntryCoroutine(currentItem, viewModel, password, null),
                            3,
                        )
                    }
                }
            }

            // Cases 11 and 13 pass different task objects to startSyncing.
            11 -> {
                (receiver as PairingViewModel).startSyncing(SyncNowTask(1, null))
            }

            13 -> {
                (receiver as PairingViewModel).startSyncing(SyncEnableAction(1, null))
            }

            12 -> {
                val viewModel = receiver as PairingViewModel
                val busyState = viewModel.syncBusyState
                // Case 12 sets the busy flag before launching CopySyncKeyTask, so a repeated call
                // while the flag is still true starts nothing.
                if (!busyState.value) {
                    busyState.updateState(null, true)
                    CoroutineLauncher.launch(
                        viewModel.viewModelScope,
                        null,
                        null,
                        @Suppress("UNCHECKED_CAST") (CopySyncKeyTask(viewModel, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit),
                        3,
                    )
                }
            }

            // Cases 3, 4, 5, 6 and 7 all call dismiss on an AutofillViewModel.
            6 -> {
                (receiver as AutofillViewModel).dismiss()
            }

            1 -> {
                val view = receiver as AndroidComposeView
                // Case 1 clears focus only when the view itself or one of its descendants holds
                // it.
                if (view.isFocused || view.hasFocus()) {
                    view.clearFocus()
                }
            }

            // Cases 14 and 15 both cancel pairing.
            15 -> {
                (receiver as PairingViewModel).cancelPairing()
            }

            17 -> {
                (receiver as Callback).dispatch()
            }

            2 -> {
                // Case 2 returns whatever fetchFocusRect yields, in place of Unit.
                return (receiver as AndroidComposeView).fetchFocusRect()
            }

            4 -> {
                (receiver as AutofillViewModel).dismiss()
            }

            7 -> {
                (receiver as AutofillViewModel).dismiss()
            }

            14 -> {
                (receiver as PairingViewModel).cancelPairing()
            }

            3 -> {
                (receiver as AutofillViewModel).dismiss()
            }

            5 -> {
                (receiver as AutofillViewModel).dismiss()
            }

            10 -> {
                val viewModel = receiver as EntryViewModel
                // Case 10 only publishes a FormState, with arguments that differ from case 8, and
                // launches nothing.
                viewModel.events.updateState(null, FormState(false, null, 3))
            }

            0 -> {
                val view = receiver as View
                // Case 0 marks the view important for content capture with value 1 from API 30.
                // From API 29 it wraps the view's contentCaptureSession, if any, in
                // ContentCaptureSessionCompat. Below 29, or when there is no session, it returns
                // null.
                if (Build.VERSION.SDK_INT >= 30) {
                    ViewCompat.setImportantForContentCapture(view, 1)
                }
                if (Build.VERSION.SDK_INT >= 29) {
                    return view.contentCaptureSession?.let {
                        ContentCaptureSessionCompat.toContentCaptureSessionCompat(it, view)
                    }
                }
                return null
            }

            else -> {
                val owner = receiver as FocusTargetCallback
                // Any other index runs the callback only while the owner's target is Inactive. For
                // example, index 19 with an inactive target calls it once; any other state does
                // nothing.
                if (owner.target.focusState == FocusStateImpl.Inactive) {
                    owner.callback.invoke()
                }
            }
        }
        // Every case without its own return yields Unit.
        return Unit
    }
}
