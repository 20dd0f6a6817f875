// Stand-in for Compose's FocusInvalidationManager, which the library keeps internal: the sets of
// focus nodes waiting to be refreshed and the callback run after a refresh. Only the library makes
// one, so nothing in the app ever holds one; app.focus.ReceiverActionFunction kind 18 is its
// refresh.
package app.focustree

import androidx.collection.MutableScatterSet
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusPropertiesModifierNode
import androidx.compose.ui.focus.FocusTargetModifierNode

class FocusInvalidationManager(val onNodesProcessed: () -> Unit) {
    val focusPropertiesNodes = MutableScatterSet<FocusPropertiesModifierNode>()
    val focusEventNodes = MutableScatterSet<FocusEventModifierNode>()
    val focusTargets = MutableScatterSet<FocusTargetModifierNode>()
    val invalidatedEventTargets = MutableScatterSet<FocusTargetModifierNode>()
}
