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
        data class SavePrompt(val message: String, val showLoading: Boolean) : EntryUiEventState()
        data class Form(val urlOnly: Boolean = false, val error: String? = null) : EntryUiEventState()
        data class EntryUpdateState(val entry: MatchedEntry, val conflict: Boolean = false, val error: String? = null) : EntryUiEventState()
        data class Done(val message: String) : EntryUiEventState()
        object Idle : EntryUiEventState()
    }

    internal var provider: SaveProviderState? = null
    internal var target: MatchedEntry? = null
    internal val events = MutableStateFlow<EntryUiEventState>(EntryUiEventState.Idle)
    internal val titleState = mutableStateOf("")
    internal val usernameState = mutableStateOf("")
    internal val notesState = mutableStateOf("")
    internal val urlState = mutableStateOf("")
    /**
     * Read-only view of events for the UI. Only this class and its jobs write events.
     */
    internal val eventFlow: StateFlow<EntryUiEventState> = events.asStateFlow()

    internal suspend fun loadItems() {
        // This clears any earlier outcome before the lookup starts.
        events.value = EntryUiEventState.Idle
        // A missing provider gives a generic error. Null matches are reported as the vault not
        // being open.
        val context = provider ?: return emitMessage(R.string.error_generic)
        val items = AutofillResponses.fetchMatches(context.target) ?: return emitMessage(R.string.error_vault_not_open)
        when (val duplicate = DuplicateChecker.findDuplicate(context, items) { AutofillResponses.resolveItemById(it, context.password) }) {
            NoDuplicate -> events.value = EntryUiEventState.SavePrompt(
                resolveString(R.string.autofill_save_no_match), false
            )
            is EntryUpdate -> {
                // target is assigned only when an existing entry is to be updated.
                target = duplicate.entry
                events.value = EntryUiEventState.EntryUpdateState(duplicate.entry)
            }
            NoMatch -> events.value = EntryUiEventState.Form()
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
        events.value = EntryUiEventState.SavePrompt(resolveString(messageId), false)
    }

    internal fun resolveString(resId: Int): String = getApplication<Application>().getString(resId)

    // The names the save activity and its actions (ReceiverActionFunction cases 8 to 10) use.

    /** The captured login being saved. */
    internal var vault: SaveCandidate? by this::provider

    /** The entry whose password the "update" choice replaces. */
    internal var currentItem: MatchedEntry? by this::target

    /** The form's password; notesState holds it. */
    internal val passwordState get() = notesState

    val uiState: StateFlow<EntryUiEventState> get() = eventFlow

    suspend fun findExisting() = loadItems()

    /** "Update": the captured password goes onto [currentItem]. */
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
