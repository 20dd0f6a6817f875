// Stand-in for Compose's internal TextLayoutState (text fields), which the library keeps internal: the field's last layout and the coordinates of its text.
package textfield

import androidx.compose.runtime.State
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextLayoutResult

class LayoutStateHolder {
    var layout: State<TextLayoutResult>? = null
    var textCoordinates: LayoutCoordinates? = null

    fun layoutResult(): State<TextLayoutResult>? = layout

    fun coordinates(): LayoutCoordinates? = textCoordinates
}
