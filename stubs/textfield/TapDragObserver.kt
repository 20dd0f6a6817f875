// Stand-in for Compose's internal TextDragObserver (touch text selection), which the library keeps internal: the calls a long-press drag makes.
package textfield

import androidx.compose.ui.geometry.Offset

interface TapDragObserver {
    fun onStart(startPoint: Offset)

    fun onDrag(delta: Offset)

    fun onStop()

    fun onCancel()
}
