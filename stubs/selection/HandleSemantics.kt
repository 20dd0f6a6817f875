// Stand-in for the semantics lambda of Compose's internal SelectionHandle, which the library keeps internal: the handle info key it sets is internal too, so it sets nothing.
package selection

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class HandleSemantics(
    private val offsetProvider: OffsetProvider,
    private val isStartHandle: Boolean,
    private val isLeft: Boolean
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
    }
}
