@file:OptIn(ExperimentalComposeUiApi::class)

// Compose's focus target node, under the name the focus copy (app.focus.ReceiverActionFunction)
// gives it, as the library shows it: FocusTargetModifierNode (the node class itself is internal).
// focusState() reads its focus state; isAttached says whether its node is attached.
package app.focustree

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.FocusTargetModifierNode

typealias FocusTarget = FocusTargetModifierNode

fun FocusTargetModifierNode.focusState(): FocusState = focusState

val FocusTargetModifierNode.isAttached: Boolean
    get() = node.isAttached
