package actions

import androidx.compose.runtime.MutableState

/**
 * Opens a dialog by setting its state to true: kind 8 the sync dialog, kind 9 the setup dialog.
 */
class StateAction(private val state: MutableState<Any?>, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
