package lazyui

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.flow.MutableStateFlow
import selection.FieldSelectionState

/**
 * An R8-merged class. For the app, requests that reach the main screen from outside it: [source]
 * holds a pending tab to open (a MutableStateFlow<String?>). For the text selection code carried
 * beside it, [source] is the field's selection state.
 */
class Requests(val source: Any = MutableStateFlow<String?>(null)) {
    /** Moves the selection of the field behind [source] to [position]. */
    fun updateSelection(value: FieldSelectionState.Value, position: Offset, isStart: Boolean, granularity: Int) {
        (source as FieldSelectionState).updateSelection(value, position, isStart, granularity)
    }
}
