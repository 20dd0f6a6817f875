package lazyui

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.flow.MutableStateFlow
import selection.FieldSelectionState

/**
 * A class of two uses. For the app, requests that reach the main screen from outside it: [source]
 * holds a pending tab to open (a MutableStateFlow<String?>). For the text selection code, [source]
 * is the field's selection state.
 */
class Requests(val source: Any = MutableStateFlow<String?>(null)) {
    /** Moves the selection of the field behind [source] to [position]. */
    fun updateSelection(value: FieldSelectionState.Value, position: Offset, isStart: Boolean, granularity: Int) {
        (source as FieldSelectionState).updateSelection(value, position, isStart, granularity)
    }
}
