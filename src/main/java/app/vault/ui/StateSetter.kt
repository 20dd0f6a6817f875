package app.vault.ui

import androidx.compose.runtime.MutableState

/**
 * kind fixes the expected type. A value of another type throws, and null is accepted only for the
 * KeyFile kinds.
 */
class StateSetter(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> state.value = value as KeyFile?
            1 -> state.value = value as Boolean
            2 -> state.value = value as KeyFile?
            3 -> state.value = value as String
            4 -> state.value = value as String
            else -> state.value = value as KeyFile?
        }
    }
}
