package app.pairing

import android.app.Application
import androidx.core.content.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.events.BufferedEventChannel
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
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@Suppress("TooManyFunctions")
class PairingViewModel(application: Application) : AndroidViewModel(application) {

  /**
   * With no replay, events emitted while nothing collects are dropped. The 8 extra slots only
   * absorb bursts for a slow collector.
   */
  internal val events = MutableSharedFlow<Any>(extraBufferCapacity = 8)
  private val eventBuffer = BufferedEventChannel(15, events)

  private val syncState = MutableStateFlow(
    value = UpdateState(false, true, "idle", 0L, "", 0L, "", "", false, 0L, 0L, "", "", ""),
  )
  val syncStateFlow: StateFlow<UpdateState> = syncState.asStateFlow()

  private val accountStatusState = MutableStateFlow(value = AccountStatus())
  val accountStatusFlow: StateFlow<AccountStatus> = accountStatusState.asStateFlow()

  private val enabledState = MutableStateFlow(value = false)
  val enabledFlow: StateFlow<Boolean> = enabledState.asStateFlow()

  private val syncStatusState = MutableStateFlow(value = SyncStatus())
  val syncStatusFlow: StateFlow<SyncStatus> = syncStatusState.asStateFlow()

  private val busyState = MutableStateFlow(value = false)
  val busyFlow: StateFlow<Boolean> = busyState.asStateFlow()

  private var pairJob: Job? = null
  /**
   * Null means no pairing session. startPairing and cancelPairing treat null as the idle marker.
   */
  private val pairStatusState = MutableStateFlow<PairStatus?>(value = null)
  val pairStatusFlow: StateFlow<PairStatus?> = pairStatusState.asStateFlow()

  private var isHost = false

  private val textState = MutableStateFlow(value = "")
  val textFlow: StateFlow<String> = textState.asStateFlow()

  private val optionalState: MutableStateFlow<Any?> = MutableStateFlow<Any?>(value = null)
  val optionalFlow: StateFlow<Any?> = optionalState.asStateFlow()

  init {
    viewModelScope.launch { StateRefresher(viewModel = this@PairingViewModel) }
    viewModelScope.launch { EventCollector(viewModel = this@PairingViewModel) }
  }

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
      pairStatusState.value = PairStatus(state = "error", errorCode = result.code)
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

  fun cancelPairing() {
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

  fun startSyncing(callback: G2.c_2) {
    // busyState is set before launching, so a second call made while the first is pending is
    // ignored.
    if (busyState.value) return
    busyState.value = true
    viewModelScope.launch { RequestErrorHandler(callback=callback, application=this@PairingViewModel) }
  }

  fun setCaptureBlocked(blocked: Boolean) {
    val store = getApplication<MoonPasswordApp>().preferenceStore
    // edit {} writes asynchronously by default. The flow is updated directly so current observers
    // see the change at once.
    store.prefs.edit { putBoolean("vault_prevent_capture", blocked) }
    store.preventCapture.value = blocked
  }

  fun refreshAccount(callback: G2.c_2) {
    viewModelScope.launch { UpdateAfterResultTask(callback=callback, application=this@PairingViewModel) }
  }
}
