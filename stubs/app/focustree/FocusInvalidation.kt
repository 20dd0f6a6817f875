// Stand-in for the focus target node's invalidateFocus, which Compose keeps internal (it re-reads
// the node's focus properties and clears focus that they no longer allow): from outside the library
// it does nothing. Only the focus-invalidation copy in app.focus.ReceiverActionFunction calls it.
package app.focustree

import androidx.compose.ui.focus.FocusTargetModifierNode

fun FocusTargetModifierNode.invalidateFocus() {}
