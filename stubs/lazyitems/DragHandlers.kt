// Stand-in for the drag lambda of Compose's internal mouse text selection (its caller passes kind 11), which the library keeps internal: each move extends the selection to the pointer.
package lazyitems

import androidx.compose.ui.input.pointer.PointerInputChange
import lazyui.Requests
import selection.FieldSelectionState

class DragHandlers(private val requests: Requests, private val kind: Int, private val granularity: Int) : (PointerInputChange) -> Unit {
    override fun invoke(change: PointerInputChange) {
        val selection = requests.source as FieldSelectionState
        requests.updateSelection(selection.currentValue(), change.position, false, granularity)
        change.consume()
    }
}
