package actions

import androidx.compose.runtime.MutableState

/** R8 lambda group; both kinds built (8, 9) open a dialog by setting its state to true. */
class StateAction(private val state: MutableState<Boolean>, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
