package app.vault.ui

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.vault.EntryDraft
import app.vault.EntryFilter
import app.vault.GeneratorOptions
import app.vault.FailureMessages
import app.vault.VaultUtils
import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.GeneratedSecret
import cloud.ralvifen.password.core.TotpCode
import cloud.ralvifen.password.core.VaultApi
import cloud.ralvifen.password.core.VaultEntryDetail
import cloud.ralvifen.password.core.VaultGroup
import cloud.ralvifen.password.core.VaultEntrySummary
import android.net.Uri
import app.autofill.ResponseMapper
import app.vault.DraftIssue
import app.vault.TotpWindow
import cloud.ralvifen.password.core.VaultHealth
import cloud.ralvifen.password.core.VaultHistoryVersion
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds the vault list, entry detail, selection and editor state; each value is a private
 * MutableStateFlow with a read-only view.
 */
class VaultViewModel(application: Application) : ErrorViewModel(application) {

    private val _searchQuery = MutableStateFlow("")
    val searchQueryLive: StateFlow<String> = _searchQuery.asStateFlow()

    private val _filter = MutableStateFlow(EntryFilter.ALL)
    val filterLive: StateFlow<EntryFilter> = _filter.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val errorLive: StateFlow<String?> = _error.asStateFlow()

    private val _groups = MutableStateFlow<List<VaultGroup>>(emptyList())
    val groupsLive: StateFlow<List<VaultGroup>> = _groups.asStateFlow()

    private val _items = MutableStateFlow<List<VaultEntrySummary>>(emptyList())
    val itemsLive: StateFlow<List<VaultEntrySummary>> = _items.asStateFlow()

    private val _loading = MutableStateFlow(false)

    private val _detail = MutableStateFlow<VaultEntryDetail?>(null)
    val detailLive: StateFlow<VaultEntryDetail?> = _detail.asStateFlow()

    private val _tags = MutableStateFlow<List<String>>(emptyList())
    val tagsLive: StateFlow<List<String>> = _tags.asStateFlow()

    private val _selectedEntryState = MutableStateFlow<EntryDraft?>(null)
    val selectedEntryLive: StateFlow<EntryDraft?> = _selectedEntryState.asStateFlow()

    /**
     * A plain copy kept beside _selectedEntryState. load and clearSelection always reset both
     * together.
     */
    var selectedEntry: EntryDraft? = null

    var pendingText: String = ""

    private val _selectedFields = MutableStateFlow<List<String>>(emptyList())
    val selectedFieldsLive: StateFlow<List<String>> = _selectedFields.asStateFlow()

    private val _refreshing = MutableStateFlow(false)
    val refreshingLive: StateFlow<Boolean> = _refreshing.asStateFlow()

    private val _notice = MutableStateFlow<String?>(null)
    val noticeLive: StateFlow<String?> = _notice.asStateFlow()

    private val _counter = MutableStateFlow(0)


    /**
     * _loading, _refreshing, _counter and pendingText are not reset here.
     */
    override fun onVaultLocked() {
        // Reset all state to its initial values
        _searchQuery.value = ""
        _filter.value = EntryFilter.ALL
        _error.value = null
        _groups.value = emptyList()
        _items.value = emptyList()
        _detail.value = null
        _tags.value = emptyList()
        _selectedEntryState.value = null
        selectedEntry = null
        _selectedFields.value = emptyList()
        _notice.value = null
    }

    fun copyField(id: String, field: String) {
        viewModelScope.launch { copyEntry(id, field, this@VaultViewModel) }
    }

    fun clearSelection() {
        _selectedEntryState.value = null
        selectedEntry = null
        _selectedFields.value = emptyList()
    }

    /**
     * On failure the message is shown to the user and null is returned instead of throwing.
     */
    suspend fun generateSecret(opts: GeneratorOptions): GeneratedSecret? {
        when (val api = VaultApi.generate(opts)) {
            is ApiResult.Ok -> return api.value
            is ApiResult.Fail -> {
                showMessage(FailureMessages.forFailure(api.code, api.retryAfterS))
                return null
            }
        }
    }

    /**
     * Any failure gives null, with no message shown.
     */
    suspend fun checkStrength(password: String): String? {
        return VaultApi.strength(password).okOrNull?.label
    }

    /**
     * Failures are reported and turned into null.
     */
    suspend fun fetchTotp(secret: String): TotpCode? {
        return when (val api = VaultApi.totp(secret)) {
            is ApiResult.Ok -> api.value
            is ApiResult.Fail -> {
                showFailure(api)
                null
            }
        }
    }

    /**
     * Does nothing while no entry is selected: null stays null and transform is never called.
     */
    fun updateSelectedEntry(transform: (EntryDraft) -> EntryDraft) {
        _selectedEntryState.update { it?.let(transform) }
    }

    /** Loads the entries matching [query], [group] and [filter], then refreshes the groups. */
    suspend fun refreshFiltered(
        query: String,
        filter: EntryFilter,
        group: String?
    ) {
        // The finally block clears this flag even when a call throws or the coroutine is
        // cancelled.
        _loading.value = true
        try {
            // Filters without a matching type (ALL and TRASH among them) send null, so the list is
            // not limited by type.
            val type = when (filter) {
                EntryFilter.LOGINS -> "login"
                EntryFilter.APIKEYS -> "apikey"
                EntryFilter.SECRETS -> "secret"
                EntryFilter.NOTES -> "note"
                else -> null
            }
            val trashed = filter == EntryFilter.TRASH
            when (val api = VaultApi.list(query, group, type, trashed)) {
                is ApiResult.Ok -> {
                    // Time in seconds, as filterEntries expects. For example, 12_345 ms becomes
                    // 12.
                    val now = System.currentTimeMillis() / 1000
                    // Server results are filtered again locally against the current time.
                    _items.value = VaultUtils.filterEntries(api.value, filter, now)
                }
                is ApiResult.Fail -> showFailure(api)
            }
            // Groups are refreshed even after the list call fails. A failed groups call keeps the
            // previous groups.
            val g = VaultApi.groups()
            (g as? ApiResult.Ok)?.let { _groups.value = it.value }
        } finally {
            _loading.value = false
        }
    }

    /**
     * Failures are reported and turned into null.
     */
    suspend fun revealPassword(id: String, field: String): String? {
        when (val api = VaultApi.reveal(id, field)) {
            is ApiResult.Ok -> return api.value
            is ApiResult.Fail -> {
                showFailure(api)
                return null
            }
        }
    }

    /** The detail request of the entry selected last; a later selection cancels it. */
    private var detailJob: Job? = null

    fun selectEntry(id: String) {
        // Stale detail is cleared only when switching to a different entry. Reselecting the same
        // entry keeps it visible while it reloads.
        if (_detail.value?.id != id) _detail.value = null
        detailJob?.cancel()
        detailJob = viewModelScope.launch {
            when (val detailResult = VaultApi.get(id)) {
                is ApiResult.Ok -> _detail.value = detailResult.value
                is ApiResult.Fail -> showFailure(detailResult)
            }
        }
    }

    fun increment() {
        _counter.update { it + 1 }
    }

    /** The detail, writable for the collectors that load it. */
    @JvmField
    val detailState: MutableStateFlow<VaultEntryDetail?> = _detail

    /** The editor's draft, writable for its field setters. */
    @JvmField
    val draftFlow: MutableStateFlow<EntryDraft?> = _selectedEntryState

    /** The draft's validation issues. */
    val issuesState = MutableStateFlow<List<DraftIssue>>(emptyList())

    val savingState = MutableStateFlow(false)

    /** The group the edited entry was in when the editor opened; a save moves it when the draft's group differs. */
    var editingGroupId: String? = null

    val historyState = MutableStateFlow<List<VaultHistoryVersion>>(emptyList())
    val healthState = MutableStateFlow<VaultHealth?>(null)

    /** The list's query, filter, sort order and group, which the list observer combines. */
    val searchQuery: MutableStateFlow<String> get() = _searchQuery
    val filterState: MutableStateFlow<EntryFilter> get() = _filter
    val sortOrder = MutableStateFlow(0)
    val selectedGroup = MutableStateFlow<String?>(null)

    @JvmField
    val error: MutableStateFlow<String?> = _error

    /** The group actions of the editor's group menu. */
    @JvmField
    val groups = GroupActions()

    inner class GroupActions {
        /** Deletes an empty group; the list reloads after. */
        fun delete(id: String) {
            viewModelScope.launch {
                when (val r = VaultApi.groupDelete(id)) {
                    is ApiResult.Ok -> increment()
                    is ApiResult.Fail -> showFailure(r)
                }
            }
        }
    }

    /** The detail's live TOTP code and the seconds it has left. */
    val totpCode = MutableStateFlow<TotpCode?>(null)
    val totpSecondsRemaining = MutableStateFlow(0)
    private var totpWindow: TotpWindow? = null

    /** Fetches a new code for the open entry once the current one runs out. */
    suspend fun refreshTotp() {
        val detail = _detail.value
        if (detail == null || !detail.hasTotp) {
            totpCode.value = null
            totpWindow = null
            return
        }
        if ((totpWindow?.secondsRemaining(System.currentTimeMillis()) ?: 0) > 0) return
        val code = fetchTotp(detail.id) ?: return
        totpCode.value = code
        totpWindow = TotpWindow(System.currentTimeMillis(), code.secondsLeft)
        updateTotpSeconds()
    }

    /** Counts the open code's remaining seconds down. */
    fun updateTotpSeconds() {
        totpSecondsRemaining.value = totpWindow?.secondsRemaining(System.currentTimeMillis()) ?: 0
    }

    /** Saves the draft; [after] gets the saved entry's id. */
    suspend fun saveEntryState(draft: EntryDraft, after: (Any?) -> Any?) = saveEntry(draft) { after(it) }

    /** Adds the picked file to the entry as an attachment. */
    suspend fun addAttachment(entryId: String, uri: Uri) = attachFileAction(this, uri, entryId)

    /** The entry-date shortcuts of the editor, which Java passes as a mapper. */
    fun updateSelectedEntry(mapper: ResponseMapper) = updateSelectedEntry { mapper(it) as EntryDraft }

    /** Reveals one field of an entry. */
    suspend fun revealField(id: String?, field: String?): String? =
        if (id == null || field == null) null else revealPassword(id, field)

    companion object {
        /** Reloads the list with the given query, filter and group (missing ones are the defaults). */
        @JvmStatic
        suspend fun loadFiltered(vm: VaultViewModel, query: String?, filter: EntryFilter?, group: String?) =
            vm.refreshFiltered(query ?: "", filter ?: EntryFilter.ALL, group)
    }

    /**
     * Each observer runs in its own coroutine, so one never waits on the other. Both stop when
     * viewModelScope is cancelled.
     */
    init {
        viewModelScope.launch {
            ObserveEntryQuery(this@VaultViewModel).run()
        }
        viewModelScope.launch {
            ObserveDataChanges(this@VaultViewModel).run()
        }
    }
}
