package app.vault.ui

import androidx.compose.runtime.MutableState

/**
 * The field setters that VaultScreensAndHelpers' screens build (a second set of setters beside
 * StateSetter.kt's); kind fixes the type of the value, as in that one.
 */
class FormStateSetter(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // The unlock, create, change-password and export screens' password fields.
            17, 19, 20, 23, 25, 26, 27, 29 -> state.value = value as String
            // Their key files.
            18, 21, 24, 28 -> state.value = value as KeyFile?
            // The create screen's acknowledgement.
            22 -> state.value = value as Boolean
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
