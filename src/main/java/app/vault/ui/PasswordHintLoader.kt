package app.vault.ui

import androidx.compose.runtime.MutableState
import app.vault.EntryDraft
import kotlinx.coroutines.delay

/** Debounces the draft's password, then shows its strength hint. */
internal suspend fun VaultViewModel.loadPasswordHint(draft: EntryDraft, hint: MutableState<String?>) {
    val password = draft.password
    if (password.isEmpty()) {
        hint.value = null
        return
    }
    // The password is captured before the delay and not reread after it.
    delay(250)
    hint.value = checkStrength(password)
}
