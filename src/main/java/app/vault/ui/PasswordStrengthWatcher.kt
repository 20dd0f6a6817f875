package app.vault.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** Debounces the input, then shows the strength label of the current value. */
internal suspend fun UnlockViewModel.watchPasswordStrength(input: MutableState<String>, label: MutableState<String?>) {
    // Empty input clears the label at once, without waiting.
    if (input.value.isEmpty()) {
        label.value = null
        return
    }
    // The value is reread after the delay, so the label matches the latest input.
    delay(250)
    val strength = checkPasswordStrength(input.value)
    label.value = strength?.label
}
