package app.vault.ui

import androidx.compose.runtime.MutableState

/**
 * kind fixes the expected type. A value of another type throws, and null is accepted only for the
 * KeyFile kinds.
 * Kinds 0 to 5 are the change-password and export screens' fields, 17 to 29 the fields of the
 * unlock, create, change-password and export screens.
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
            // The unlock, create, change-password and export screens' password fields.
            17, 19, 20, 23, 25, 26, 27, 29 -> state.value = value as String
            // Their key files.
            18, 21, 24, 28 -> state.value = value as KeyFile?
            // The create screen's acknowledgement.
            22 -> state.value = value as Boolean
            else -> state.value = value as KeyFile?
        }
    }
}
