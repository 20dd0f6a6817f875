// Stand-in for Compose's FocusStateImpl, which the library keeps internal: only its Inactive state
// (no focus here or below) is named, as a plain FocusState.
package app.focustree

import androidx.compose.ui.focus.FocusState

object FocusStateImpl {
    val Inactive: FocusState = object : FocusState {
        override val isFocused: Boolean get() = false
        override val hasFocus: Boolean get() = false
        override val isCaptured: Boolean get() = false
    }
}
