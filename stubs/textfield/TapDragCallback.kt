// Stand-in for the drag lambda of Compose's internal touch text selection (its caller passes kind 1), which the library keeps internal: hands each move to the observer and consumes it.
package textfield

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange

class TapDragCallback(private val observer: TapDragObserver, private val kind: Int) : (PointerInputChange) -> Unit {
    override fun invoke(change: PointerInputChange) {
        observer.onDrag(change.positionChange())
        change.consume()
    }
}
