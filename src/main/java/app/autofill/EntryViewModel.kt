package app.autofill

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import app.autofill.credentials.DuplicateChecker
import app.autofill.credentials.EntryUpdate
import app.autofill.credentials.MatchedEntry
import app.autofill.credentials.NoDuplicate
import app.autofill.credentials.NoMatch
import app.autofill.credentials.SaveCandidate
import app.focus.ReceiverActionFunction
import cloud.ralvifen.password.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * State of the autofill save screen: matches the captured credentials against vault entries and
 * publishes the resulting [EntryUiEventState].
 */
class EntryViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * revealField keys: "field:" plus the field name (e.g. "field:pin"), or TOTP_KEY for the TOTP
     * secret.
     */
    internal companion object {
        const val FIELD_PREFIX = "field:"
        const val TOTP_KEY = "totp_secret"
    }

    sealed class EntryUiEventState {
        data class Notice(val message: String, val showLoading: Boolean) : EntryUiEventState()
        data class FormState(val busy: Boolean = false, val error: String? = null) : EntryUiEventState()
        data class EntryUpdateState(val entry: MatchedEntry, val busy: Boolean = false, val error: String? = null) : EntryUiEventState()
        data class Done(val message: String) : EntryUiEventState()
        object Idle : EntryUiEventState()
    }

    internal var candidate: SaveCandidate? = null
    internal var existingEntry: MatchedEntry? = null
    internal val events = MutableStateFlow<EntryUiEventState>(EntryUiEventState.Idle)
    internal val titleState = mutableStateOf("")
    internal val usernameState = mutableStateOf("")
    internal val passwordState = mutableStateOf("")
    internal val urlState = mutableStateOf("")
    /**
     * Read-only view of events for the UI. Only this class and its jobs write events.
     */
    internal val uiState: StateFlow<EntryUiEventState> = events.asStateFlow()

    internal suspend fun findExisting() {
        // This clears any earlier outcome before the lookup starts.
        events.value = EntryUiEventState.Idle
        // A missing candidate gives a generic error. Null matches are reported as the vault not
        // being open.
        val captured = candidate ?: return emitMessage(R.string.error_generic)
        val matches = AutofillResponses.fetchMatches(captured.target) ?: return emitMessage(R.string.error_vault_not_open)
        when (val duplicate = DuplicateChecker.findDuplicate(captured, matches) { AutofillResponses.passwordMatches(it, captured.password) }) {
            NoDuplicate -> events.value = EntryUiEventState.Notice(
                resolveString(R.string.autofill_save_no_match), false
            )
            is EntryUpdate -> {
                // existingEntry is assigned only when that entry is to be updated.
                existingEntry = duplicate.entry
                events.value = EntryUiEventState.EntryUpdateState(duplicate.entry)
            }
            NoMatch -> events.value = EntryUiEventState.FormState()
        }
    }

    /**
     * The user stays on the update screen for this entry, with the vault-not-open message.
     */
    internal fun emitLoadFailure(entry: MatchedEntry) {
        events.value = EntryUiEventState.EntryUpdateState(entry, error = resolveString(R.string.error_vault_not_open))
    }

    /**
     * All plain messages use the save prompt, with loading hidden.
     */
    private fun emitMessage(messageId: Int) {
        events.value = EntryUiEventState.Notice(resolveString(messageId), false)
    }

    internal fun resolveString(resId: Int): String = getApplication<Application>().getString(resId)

    // The save activity's choices (ReceiverActionFunction cases 8 to 10).

    /** "Update": the captured password goes onto [existingEntry]. */
    fun updateExisting() {
        runAction("updateExisting", 9)
    }

    /** "Save as new": the new-entry form. */
    fun chooseNew() {
        runAction("chooseNew", 10)
    }

    /** The form's "save": adds the login as a new entry. */
    fun saveNew() {
        runAction("saveNew", 8)
    }

    private fun runAction(name: String, case: Int) {
        ReceiverActionFunction(0, this, EntryViewModel::class.java, name, "$name()V", 0, case).invoke()
    }
}
