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
class PairingViewModel(application: Application) : AndroidViewModel(application) {

  /**
   * With no replay, events emitted while nothing collects are dropped. The 8 extra slots only
   * absorb bursts for a slow collector.
   */
  internal val messages = MutableSharedFlow<Any>(extraBufferCapacity = 8)
  /** The messages the settings tab shows in its snackbar, read-only. */
  val messageFlow: SharedFlow<Any> = messages.asSharedFlow()

  internal val updateStatusState = MutableStateFlow(
    value = UpdateState(false, true, "idle", 0L, "", 0L, "", "", false, 0L, 0L, "", "", ""),
  )
  val updateStatusFlow: StateFlow<UpdateState> = updateStatusState.asStateFlow()

  internal val accountStatusState = MutableStateFlow(value = AccountStatus())
  val accountStatusFlow: StateFlow<AccountStatus> = accountStatusState.asStateFlow()

  internal val accountBusyState = MutableStateFlow(value = false)
  val accountBusyFlow: StateFlow<Boolean> = accountBusyState.asStateFlow()

  internal val syncStatusState = MutableStateFlow(value = SyncStatus())
  val syncStatusFlow: StateFlow<SyncStatus> = syncStatusState.asStateFlow()

  internal val syncBusyState = MutableStateFlow(value = false)
  val syncBusyFlow: StateFlow<Boolean> = syncBusyState.asStateFlow()

  internal var pairJob: Job? = null
  /**
   * Null means no pairing session. startPairing and cancelPairing treat null as the idle marker.
   */
  internal val pairStatusState = MutableStateFlow<PairStatus?>(value = null)
  val pairStatusFlow: StateFlow<PairStatus?> = pairStatusState.asStateFlow()

  private var isHost = false

  internal val deviceNameState = MutableStateFlow(value = "")
  val deviceNameFlow: StateFlow<String> = deviceNameState.asStateFlow()

  internal val diagnosticsState: MutableStateFlow<Any?> = MutableStateFlow<Any?>(value = null)
  val diagnosticsFlow: StateFlow<Any?> = diagnosticsState.asStateFlow()


  /**
   * The first status check runs only after the first 2-second delay. Polling stops once
   * applyPairResult returns false.
   */
  suspend fun pollPairStatus(viewModel: PairingViewModel) {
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
    pairJob = viewModelScope.launch { beginPairing(isHost=isHost, viewModel=this@PairingViewModel) }
  }

  fun cancelPairing() {
    if (pairStatusState.value == null) return
    // Read before clearing, because the state is reset to null on the next line.
    val wasInActiveFlow = pairStatusState.value?.state in listOf("sent", "connected")
    pairStatusState.value = null
    pairJob?.cancel()
    if (!wasInActiveFlow) {
      viewModelScope.launch {
        cancelPairingSession()
      }
    }
  }

  private fun onPairConnected() {
    viewModelScope.launch { loadSyncStatus(owner = this@PairingViewModel) }
  }

  fun startSyncing(callback: (Any?) -> Any?) {
    // syncBusyState is set before launching, so a second call made while the first is pending is
    // ignored.
    if (syncBusyState.value) return
    syncBusyState.value = true
    viewModelScope.launch { runSyncCall(callback=callback, viewModel=this@PairingViewModel) }
  }

  fun setCaptureBlocked(blocked: Boolean) {
    val store = getApplication<MoonPasswordApp>().preferences
    // edit {} writes asynchronously by default. The flow is updated directly so current observers
    // see the change at once.
    store.prefs.edit { putBoolean("vault_prevent_capture", blocked) }
    store.secureScreenFlow.value = blocked
  }

  fun runUpdateTask(callback: (Any?) -> Any?) {
    viewModelScope.launch { runUpdateCall(callback=callback, viewModel=this@PairingViewModel) }
  }

  /** The sync switch of the settings tab. It pauses sync on this device only; the core is not told. */
  private val syncSwitchState = MutableStateFlow(value = true)
  val syncSwitchFlow: StateFlow<Boolean> = syncSwitchState.asStateFlow()

  /** Turns on at once; off only after the user confirmed it (ConfirmDialogAction). */
  fun setSyncSwitch(enabled: Boolean) {
    syncSwitchState.value = enabled
  }

  /**
   * Account sign-in: asks the core for the authorization URL and hands it to [callback], which opens
   * the browser and answers whether it did; a login that could not be opened is cancelled. The caller
   * sets accountBusyState before launching this; it is cleared here.
   */
  suspend fun signIn(callback: (Any?) -> Any?) {
    try {
      when (val result = CoreApi.startAccountLogin()) {
        is ApiResult.Ok -> if (callback(result.value) != true) CoreApi.cancelAccountLogin()
        is ApiResult.Fail -> messages.tryEmit(result.message)
      }
      loadAccountStatus(this)
    } finally {
      accountBusyState.value = false
    }
  }

  /**
   * The account button: signs out, or cancels a sign-in that is waiting for the browser. Ignored while
   * another account action runs.
   */
  fun signOutOrCancel(context: Context) {
    if (accountBusyState.value) return
    accountBusyState.value = true
    viewModelScope.launch {
      try {
        val result = if (accountStatusState.value.state == "authorizing") CoreApi.cancelAccountLogin() else CoreApi.accountLogout()
        if (result is ApiResult.Fail) messages.tryEmit(result.message)
        loadAccountStatus(this@PairingViewModel)
      } finally {
        accountBusyState.value = false
      }
    }
  }

  /** Approves the code shown in the "compare" state, then keeps polling as long as the pairing goes on. */
  suspend fun authorizePair(code: String) {
    if (applyPairResult(result = CoreApi.pairApprove(code))) pollPairStatus(viewModel = this)
  }

  init {
    viewModelScope.launch { loadAllStatus(viewModel = this@PairingViewModel) }
    viewModelScope.launch { collectCoreEvents(viewModel = this@PairingViewModel) }
  }
}
