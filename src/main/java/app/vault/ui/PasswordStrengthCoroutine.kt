package app.vault.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** Debounces the input, then shows the strength label of the current value. */
internal suspend fun UnlockViewModel.updatePasswordStrength(input: MutableState<String>, label: MutableState<String?>) {
    if (input.value.isEmpty()) {
        label.value = null
        return
    }
    // After the wait the value is read again, so the label reflects the latest input.
    delay(250)
    val strength = checkPasswordStrength(input.value)
    label.value = strength?.label
}
