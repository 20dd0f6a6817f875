package actions

import androidx.compose.runtime.MutableState

/** Opens a dialog by setting its state to true; both kinds (8, 9) do the same. */
class StateAction(private val state: MutableState<Boolean>, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
