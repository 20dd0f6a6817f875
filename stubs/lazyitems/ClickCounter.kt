// Stand-in for Compose's internal ClicksCounter (text selection by mouse), which the library keeps internal: the click run so far and its last down.
package lazyitems

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.platform.ViewConfiguration

class ClickCounter(val viewConfiguration: ViewConfiguration) {
    var clicks = 0
    var lastDown: PointerInputChange? = null
}
