package app.vault.ui

import androidx.compose.runtime.MutableState

/**
 * Kind 0 starts the restore in the mode held by [modeState], or only raises [flagState]
 * when that mode is "replace"; other kinds clear the flag held by [modeState] and
 * restore in the mode held by [flagState].
 */
internal class ModeSelectionAction(
    private val vm: BackupViewModel,
    private val modeState: MutableState<Any?>,
    private val flagState: MutableState<Any?>,
    private val selectedState: MutableState<Set<String>>,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                // The cast throws if the mode is not a String. "replace" never restores here; it
                // only sets the flag, and nothing is restored.
                if (modeState.value as String == "replace") {
                    flagState.value = true
                } else {
                    vm.restoreEntries(modeState.value as String, selectedState.value)
                }
            }
            else -> {
                // In this kind the roles swap: modeState holds the flag and flagState holds the
                // mode string.
                modeState.value = false
                vm.restoreEntries(flagState.value as String, selectedState.value)
            }
        }
    }
}
