// Stand-in for Compose's FocusInvalidationManager, which the library keeps internal: the sets of
// focus nodes waiting to be refreshed and the callback run after a refresh. Only the library makes
// one, so nothing in the app ever holds one; app.focus.ReceiverActionFunction kind 18 is its
// refresh.
package app.focustree

import androidx.collection.MutableScatterSet

class FocusChangeTracker(val onNodesProcessed: () -> Unit) {
    val focusPropertiesNodes = MutableScatterSet<FocusPropertiesNode>()
    val focusEventNodes = MutableScatterSet<FocusEventNode>()
    val focusTargets = MutableScatterSet<FocusTarget>()
    val invalidatedEventTargets = MutableScatterSet<FocusTarget>()
}
