package app.pairing

import android.app.Application
import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.asSharedFlow
import app.flow.UpdateState
import cloud.ralvifen.password.MoonPasswordApp
import cloud.ralvifen.password.core.AccountStatus
import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.CoreApi
import cloud.ralvifen.password.core.PairStatus
import cloud.ralvifen.password.core.SyncStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@Suppress("TooManyFunctions")
class PairingViewModel(application: Application) : AndroidViewModel(application), LoadingEvent {

  /**
   * With no replay, events emitted while nothing collects are dropped. The 8 extra slots only
   * absorb bursts for a slow collector.
   */
  internal val events = MutableSharedFlow<Any>(extraBufferCapacity = 8)
  private val eventBuffer = events.asSharedFlow()

  internal val syncState = MutableStateFlow(
    value = UpdateState(false, true, "idle", 0L, "", 0L, "", "", false, 0L, 0L, "", "", ""),
  )
  val syncStateFlow: StateFlow<UpdateState> = syncState.asStateFlow()

  internal val accountStatusState = MutableStateFlow(value = AccountStatus())
  val accountStatusFlow: StateFlow<AccountStatus> = accountStatusState.asStateFlow()

  internal val enabledState = MutableStateFlow(value = false)
  val enabledFlow: StateFlow<Boolean> = enabledState.asStateFlow()

  internal val syncStatusState = MutableStateFlow(value = SyncStatus())
  val syncStatusFlow: StateFlow<SyncStatus> = syncStatusState.asStateFlow()

  internal val busyState = MutableStateFlow(value = false)
  val busyFlow: StateFlow<Boolean> = busyState.asStateFlow()

  internal var pairJob: Job? = null
  /**
   * Null means no pairing session. startPairing and cancelPairing treat null as the idle marker.
   */
  internal val pairStatusState = MutableStateFlow<PairStatus?>(value = null)
  val pairStatusFlow: StateFlow<PairStatus?> = pairStatusState.asStateFlow()

  private var isHost = false

  internal val textState = MutableStateFlow(value = "")
  val textFlow: StateFlow<String> = textState.asStateFlow()

  internal val optionalState: MutableStateFlow<Any?> = MutableStateFlow<Any?>(value = null)
  val optionalFlow: StateFlow<Any?> = optionalState.asStateFlow()


  /**
   * The first status check runs only after the first 2-second delay. Polling stops once
   * applyPairResult returns false.
   */
  internal suspend fun pollPairStatus(viewModel: PairingViewModel) {
    while (true) {
      delay(timeMillis = 2_000)
      val status = CoreApi.pairStatus()
      // Network failures keep polling without touching the pairing state
      val transientStatus = status is ApiResult.Fail && status.code == "SYNC_NETWORK"
      if (!transientStatus && !viewModel.applyPairResult(result = status)) return
    }
  }

  /**
   * Returns true only for "waiting" or "compare", meaning keep polling. "connected" starts the
   * sync-status load and ends polling. Any failure is stored as state "error" with its code and
   * also ends polling.
   */
  internal fun applyPairResult(result: ApiResult<PairStatus>): Boolean = when (result) {
    is ApiResult.Ok -> {
      pairStatusState.value = result.value
      if (result.value.state == "connected") onPairConnected()
      result.value.state in listOf("waiting", "compare")
    }
    is ApiResult.Fail -> {
      pairStatusState.value = PairStatus(state = "error", error = result.code)
      false
    }
  }

  internal fun startPairing(isHost: Boolean) {
    // Any non-null status blocks a restart, including "error". cancelPairing must reset it to null
    // first.
    if (pairStatusState.value != null) return
    this.isHost = isHost
    // "starting" is set before launching so a repeated call hits the guard above.
    pairStatusState.value = PairStatus(state = "starting")
    pairJob = viewModelScope.launch { PairBegin(isHost=isHost, application=this@PairingViewModel) }
  }

  override fun cancelPairing() {
    if (pairStatusState.value == null) return
    // Read before clearing, because the state is reset to null on the next line.
    val wasInActiveFlow = pairStatusState.value?.state in listOf("sent", "connected")
    pairStatusState.value = null
    pairJob?.cancel()
    if (!wasInActiveFlow) {
      viewModelScope.launch {
        PairCancel(2)
      }
    }
  }

  private fun onPairConnected() {
    viewModelScope.launch { SyncStatusLoader(viewModel = this@PairingViewModel) }
  }

  override fun startSyncing(callback: (Any?) -> Any?) {
    // busyState is set before launching, so a second call made while the first is pending is
    // ignored.
    if (busyState.value) return
    busyState.value = true
    viewModelScope.launch { RequestErrorHandler(callback=callback, application=this@PairingViewModel) }
  }

  fun setCaptureBlocked(blocked: Boolean) {
    val store = getApplication<MoonPasswordApp>().preferences
    // edit {} writes asynchronously by default. The flow is updated directly so current observers
    // see the change at once.
    store.prefs.edit { putBoolean("vault_prevent_capture", blocked) }
    store.secureScreenFlow.value = blocked
  }

  fun refreshAccount(callback: (Any?) -> Any?) {
    viewModelScope.launch { UpdateAfterResultTask(callback=callback, application=this@PairingViewModel) }
  }

  /** The sync switch of the settings tab. It pauses sync on this device only; the core is not told. */
  private val syncSwitchState = MutableStateFlow(value = true)
  val syncSwitchFlow: StateFlow<Boolean> = syncSwitchState.asStateFlow()

  /** Turns on at once; off only after the user confirmed it (DismissDialogAction). */
  override fun setEnabled(enabled: Boolean) {
    syncSwitchState.value = enabled
  }

  /** The messages the settings tab shows in its snackbar, read-only. */
  val messageFlow: SharedFlow<Any> get() = eventBuffer

  /** The stream the sync tasks post their messages to. */
  internal val messages: MutableSharedFlow<Any> get() = events

  /** The busy flag of the sync calls, which the recovery-key copy clears when it is done. */
  internal val syncKeyLoading: MutableStateFlow<Boolean> get() = busyState

  fun context(): Context = getApplication()

  /**
   * Account sign-in: asks the core for the authorization URL and hands it to [callback], which opens
   * the browser and answers whether it did; a login that could not be opened is cancelled. The caller
   * sets enabledState before launching this; it is cleared here.
   */
  suspend fun runTask(callback: (Any?) -> Any?) {
    try {
      when (val result = CoreApi.startAccountLogin()) {
        is ApiResult.Ok -> if (callback(result.value) != true) CoreApi.cancelAccountLogin()
        is ApiResult.Fail -> events.tryEmit(result.message)
      }
      loadAccountStatus(this)
    } finally {
      enabledState.value = false
    }
  }

  /**
   * The account button: signs out, or cancels a sign-in that is waiting for the browser. Ignored while
   * another account action runs.
   */
  fun confirmReset(context: Context) {
    if (enabledState.value) return
    enabledState.value = true
    viewModelScope.launch {
      try {
        val result = if (accountStatusState.value.state == "authorizing") CoreApi.cancelAccountLogin() else CoreApi.accountLogout()
        if (result is ApiResult.Fail) events.tryEmit(result.message)
        loadAccountStatus(this@PairingViewModel)
      } finally {
        enabledState.value = false
      }
    }
  }

  /** Approves the code shown in the "compare" state, then keeps polling as long as the pairing goes on. */
  suspend fun authorizePair(code: String) {
    if (applyPairResult(result = CoreApi.pairApprove(code))) pollPairStatus(viewModel = this)
  }

  init {
    viewModelScope.launch { StateRefresher(viewModel = this@PairingViewModel) }
    viewModelScope.launch { EventCollector(viewModel = this@PairingViewModel) }
  }
}
