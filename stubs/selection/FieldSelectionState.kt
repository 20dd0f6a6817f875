// Stand-in for Compose's internal TextFieldSelectionState, which the library keeps internal: the members the mouse selection code reads and the selection it last asked for.
package selection

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.text.AnnotatedString
import textfield.LayoutStateHolder

class FieldSelectionState {
    /** The field's text as shown. */
    class Value(val text: AnnotatedString)

    var value = Value(AnnotatedString(""))
    var focused = false
    var haptics: HapticFeedback? = null
    var layoutHolder: LayoutStateHolder? = null
    var dragStartPosition: Offset = Offset.Unspecified
    var previousRawOffset: Int = -1
    var showHandles = false
    var requestedPosition: Offset = Offset.Unspecified
    var requestedGranularity: Int = Adjustments.CHARACTER

    fun isFocused(): Boolean = focused

    fun currentValue(): Value = value

    fun setHandlesVisible(visible: Boolean) {
        showHandles = visible
    }

    fun updateSelection(value: Value, position: Offset, isStart: Boolean, granularity: Int) {
        this.value = value
        requestedPosition = position
        requestedGranularity = granularity
    }
}
