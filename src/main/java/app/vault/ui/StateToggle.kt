package app.vault.ui

import androidx.compose.runtime.MutableState

/**
 * The vault screens' state switches: kinds 17, 23, 26 and 27 open (set true), 24, 25 and 28 close
 * (set false), 18 clears a key file (set null) and 19 flips the advanced options.
 */
class StateToggle(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            17, 23, 26, 27 -> state.value = true
            24, 25, 28 -> state.value = false
            18 -> state.value = null
            19 -> state.value = !(state.value as Boolean)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
