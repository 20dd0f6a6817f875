// Stand-in for Compose's focus-event helpers (the internal getFocusState of a FocusEventModifierNode
// and refreshFocusEventNodes), which the library keeps internal: focusStateOf answers Inactive and
// refreshEventNodes sends nothing. Only the focus-invalidation copy in
// app.focus.ReceiverActionFunction calls them.
package app.focustree

import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.FocusTargetModifierNode

object FocusEventDispatch {
    @Suppress("UNUSED_PARAMETER")
    fun focusStateOf(node: FocusEventModifierNode): FocusState = FocusStateImpl.Inactive

    @Suppress("UNUSED_PARAMETER")
    fun refreshEventNodes(target: FocusTargetModifierNode) {}
}
