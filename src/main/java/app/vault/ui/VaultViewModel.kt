package app.vault.ui

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.vault.EntryDraft
import app.vault.EntryFilter
import app.vault.GeneratorOptions
import app.vault.UnlockMessages
import app.vault.VaultUtils
import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.GeneratedSecret
import cloud.ralvifen.password.core.TotpCode
import cloud.ralvifen.password.core.VaultApi
import cloud.ralvifen.password.core.VaultEntryDetail
import cloud.ralvifen.password.core.VaultGroup
import cloud.ralvifen.password.core.VaultSummary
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

    private val _items = MutableStateFlow<List<VaultSummary>>(emptyList())
    val itemsLive: StateFlow<List<VaultSummary>> = _items.asStateFlow()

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
     * Each observer runs in its own coroutine, so one never waits on the other. Both stop when
     * viewModelScope is cancelled.
     */
    init {
        viewModelScope.launch {
            observeDetailState()
        }
        viewModelScope.launch {
            observeEditorState()
        }
    }

    /**
     * _loading, _refreshing, _counter and pendingText are not reset here.
     */
    override fun load() {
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

    fun updateField(id: String, field: String) {
        viewModelScope.launch { copyEntryCoroutine(id, field) }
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
                showMessage(UnlockMessages.failureMessage(api.retryAfterS, 4, api.code))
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
                reportFailure(api)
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
    private suspend fun loadFilteredEntries(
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
                EntryFilter.LOGIN -> "login"
                EntryFilter.API_KEY -> "apikey"
                EntryFilter.SECRET -> "secret"
                EntryFilter.NOTE -> "note"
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
                is ApiResult.Fail -> reportFailure(api)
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
                reportFailure(api)
                return null
            }
        }
    }

    fun selectEntry(id: String) {
        // Stale detail is cleared only when switching to a different entry. Reselecting the same
        // entry keeps it visible while it reloads.
        if (_detail.value?.id != id) _detail.value = null
        viewModelScope.launch {
            when (val detailResult = VaultApi.get(id)) {
                is ApiResult.Ok -> _detail.value = detailResult.value
                is ApiResult.Fail -> reportFailure(detailResult)
            }
        }
    }

    fun increment() {
        _counter.update { it + 1 }
    }
}
