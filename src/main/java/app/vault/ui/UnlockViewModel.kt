/*
 * Keeps the unlock screen's state in MutableStateFlows, each exposed read-only through a paired
 * StateFlow, and drives the vault's unlock, lock and quick-unlock lifecycle. A password unlock
 * goes through unlockVault: success marks the vault unlocked and refreshes status, and failure
 * goes to handleUnlockFailure. onVaultUnlocked records the save time and boot count that
 * updateQuickUnlockState later compares to decide whether quick unlock stays usable. Quick-unlock
 * settings live in PrefsHolder and are reloaded on each check rather than cached here. A page back
 * stack is kept with compare-and-set updates.
 */
package app.vault.ui

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.biometric.BiometricHelper
import app.storage.PrefsHolder
import app.vault.QuickUnlockStatus
import app.vault.ErrorScope
import app.vault.TimeMark
import app.vault.FailureMessages
import app.vault.CreateForm
import cloud.ralvifen.password.core.VaultStatus
import app.vault2.AppLifecycleTracker
import app.vault2.BiometricErrorHandler
import app.vault2.ErrorResult
import app.vault2.VaultActionCallback
import cloud.ralvifen.password.MainActivity
import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.VaultApi
import cloud.ralvifen.password.core.VaultCreds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.crypto.Cipher

/**
 * Holds unlock, lockout, quick-unlock and back-stack state as StateFlows. Two jobs start on
 * creation: the initial unlock load and the quick-unlock check.
 */
class UnlockViewModel(application: Application) : ErrorViewModel(application) {
    @JvmField
    val prefs = PrefsHolder(application)
    @JvmField
    val biometricHelper = BiometricHelper(7, prefs)
    /**
     * Credentials held only while the quick-unlock offer may be accepted; onVaultLocked and
     * clearSession set it back to null.
     */
    @JvmField
    var pendingCreds: VaultCreds? = null

    val unlockStatus = MutableStateFlow(VaultState.LOADING)
    val unlockStatusFlow: StateFlow<VaultState> = unlockStatus.asStateFlow()
    val pendingNotice = MutableStateFlow<String?>(null)
    val pendingNoticeFlow: StateFlow<String?> = pendingNotice.asStateFlow()
    @JvmField
    val isBusy = MutableStateFlow(false)
    val isBusyFlow: StateFlow<Boolean> = isBusy.asStateFlow()
    @JvmField
    val errorMessage = MutableStateFlow<String?>(null)
    val errorMessageFlow: StateFlow<String?> = errorMessage.asStateFlow()
    val lockoutUntil = MutableStateFlow(TimeMark.ZERO)
    val lockoutUntilFlow: StateFlow<TimeMark> = lockoutUntil.asStateFlow()
    @JvmField
    val quickUnlockState = MutableStateFlow(QuickUnlockStatus.DISABLED)
    val quickUnlockStateFlow: StateFlow<QuickUnlockStatus> = quickUnlockState.asStateFlow()
    /**
     * Read once at construction: the default is 72 hours (259200 s), clamped to 0..30 days
     * (2592000 s). updateQuickUnlockState reads the preference again rather than this flow.
     */
    val quickMaxAge = MutableStateFlow(prefs.prefs.getInt("quick_max_age_s", 72 * 3600).coerceIn(0, 30 * 24 * 3600))
    val quickMaxAgeFlow: StateFlow<Int> = quickMaxAge.asStateFlow()
    val quickUnlockHint = MutableStateFlow<String?>(null)
    val quickUnlockHintFlow: StateFlow<String?> = quickUnlockHint.asStateFlow()
    @JvmField
    val showQuickOffer = MutableStateFlow(false)
    val showQuickOfferFlow: StateFlow<Boolean> = showQuickOffer.asStateFlow()
    @JvmField
    val showBackupPrompt = MutableStateFlow(false)
    val showBackupPromptFlow: StateFlow<Boolean> = showBackupPrompt.asStateFlow()
    val backStack = MutableStateFlow<List<BackStackItem>>(emptyList())
    val backStackFlow: StateFlow<List<BackStackItem>> = backStack.asStateFlow()


    suspend fun checkPasswordStrength(password: String) = VaultApi.strength(password).okOrNull

    /**
     * isBusy is reset in finally, so it also drops back to false if VaultApi.unlock throws.
     */
    suspend fun unlockVault(creds: VaultCreds) {
        isBusy.value = true
        try {
            val result = VaultApi.unlock(creds)
            if (result is cloud.ralvifen.password.core.ApiResult.Ok) {
                val expiresAtRaw = result.value
                prefs.saveKdfMs(expiresAtRaw)
                val currentState = prefs.loadQuickUnlock()
                // A successful password unlock resets the quick-unlock failure counter, but it
                // leaves savedAt and bootCount as they were.
                prefs.saveQuickUnlock(currentState.copy(failures = 0))
                AppLifecycleTracker.setAuthenticated()
                unlockStatus.value = VaultState.UNLOCKED
                refreshStatus()
            } else if (result is cloud.ralvifen.password.core.ApiResult.Fail) {
                // Wrong credentials turn quick unlock off entirely. Rate limiting does not count
                // as a failure. Any other code adds one failure toward the limit of 5 checked in
                // updateQuickUnlockState.
                if (result.code == "VAULT_WRONG_CREDENTIALS") {
                    disableQuickUnlock()
                } else if (result.code != "RATE_LIMITED") {
                    val currentState = prefs.loadQuickUnlock()
                    prefs.saveQuickUnlock(currentState.copy(failures = currentState.failures + 1))
                }
                handleUnlockFailure(result)
                // Re-evaluated after the counter changes, so the fifth failure disables quick
                // unlock right away and sets the hint.
                updateQuickUnlockState()
            } else {
                throw NoWhenBranchMatchedException()
            }
        } finally {
            isBusy.value = false
        }
    }

    fun onVaultUnlocked(expiresAtRaw: Long, creds: VaultCreds) {
        prefs.saveKdfMs(expiresAtRaw)
        quickUnlockHint.value = null
        val currentState = prefs.loadQuickUnlock()
        // savedAt and bootCount are the reference points for the EXPIRED and REBOOTED checks in
        // updateQuickUnlockState.
        val newState = currentState.copy(
            savedAt = System.currentTimeMillis(),
            failures = 0,
            bootCount = prefs.loadBootCount()
        )
        prefs.saveQuickUnlock(newState)
        AppLifecycleTracker.setAuthenticated()
        unlockStatus.value = VaultState.UNLOCKED
        lockoutUntil.value = TimeMark.ZERO
        refreshStatus()
        // The offer appears only when quick unlock is off and the user has not dismissed it
        // before.
        val shouldOffer = !newState.enabled && !prefs.prefs.getBoolean("quick_offer_dismissed", false)
        if (shouldOffer) {
            pendingCreds = creds
            showQuickOffer.value = true
        }
    }

    /**
     * Clears every piece of per-session UI state before switching to LOCKED, so nothing from the
     * unlocked session stays visible.
     */
    override fun onVaultLocked() {
        pendingCreds = null
        showQuickOffer.value = false
        showBackupPrompt.value = false
        backStack.value = emptyList()
        errorMessage.value = null
        unlockStatus.value = VaultState.LOCKED
        updateQuickUnlockState()
        viewModelScope.launch {
            refreshStatusAction(this@UnlockViewModel)
        }
    }

    fun enableQuickUnlock(activity: MainActivity, creds: VaultCreds) {
        val handleError = VaultEventHandler(this, 9)
        val cipher: Cipher
        try {
            // Any earlier biometric prompt is cancelled before a new key is made. It is cancelled
            // again on failure so nothing is left pending.
            biometricHelper.cancel()
            cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // Mode 1 is Cipher.ENCRYPT_MODE; the initialized cipher is handed to the biometric
            // prompt below.
            cipher.init(1, BiometricHelper.createKey())
        } catch (e: Exception) {
            biometricHelper.cancel()
            handleError(ErrorResult("无法创建受生物识别保护的密钥：" + e.javaClass.simpleName))
            return
        }
        BiometricHelper.authenticate(
            activity = activity,
            cipher = cipher,
            title = "启用快速解锁",
            subtitle = "确认指纹或面容，以便下次不用输入主密码",
            callback = VaultActionCallback(biometricHelper, creds, handleError),
            errorHandler = BiometricErrorHandler(biometricHelper, handleError)
        )
    }

    fun handleUnlockFailure(fail: ApiResult.Fail) {
        // The message is shown for every failure code. Only RATE_LIMITED also sets a lockout, and
        // only wrong credentials also disable quick unlock.
        val message = FailureMessages.forFailure(fail.code, fail.retryAfterS, ErrorScope.UNLOCK)
        errorMessage.value = message
        if (fail.code == "RATE_LIMITED") {
            val retryAfterS = fail.retryAfterS
            val currentTimeMillis = System.currentTimeMillis()
            // The server's wait time is capped at 360 seconds.
            val lockoutTime = if (retryAfterS <= 0) TimeMark.ZERO
                else TimeMark((if (retryAfterS > 360) 360 else retryAfterS) * 1000L + currentTimeMillis)
            lockoutUntil.value = lockoutTime
        }
        if (fail.code == "VAULT_WRONG_CREDENTIALS") {
            disableQuickUnlock()
            refreshStatus()
        }
    }

    fun popPage() {
        // Compare-and-set loop: it retries if backStack changed between the read and the write, so
        // concurrent updates are not lost. An empty list is left as is.
        do {
            val old = backStack.value
            val updated = if (old.isNotEmpty()) old.dropLast(1) else old
        } while (!backStack.compareAndSet(old, updated))
    }

    fun pushPage(page: BackStackItem) {
        // Same compare-and-set retry as popPage.
        do {
            val old = backStack.value
            val updated = old + page
        } while (!backStack.compareAndSet(old, updated))
    }

    /**
     * Resets enabled, hasSecret and failures together, so a later enable starts from a clean
     * counter.
     */
    fun disableQuickUnlock() {
        biometricHelper.cancel()
        val currentState = prefs.loadQuickUnlock()
        prefs.saveQuickUnlock(currentState.copy(enabled = false, hasSecret = false, failures = 0))
        quickUnlockState.value = QuickUnlockStatus.DISABLED
    }

    fun refreshStatus() {
        viewModelScope.launch { refreshStatusAction(this@UnlockViewModel) }
    }

    /**
     * Order matters: disabled and missing-secret states win first, then a boot-count change, then
     * age, then failures. A bootCount of null on either side skips the reboot check.
     */
    fun updateQuickUnlockState() {
        val state = prefs.loadQuickUnlock()
        val now = System.currentTimeMillis()
        val currentBootCount = prefs.loadBootCount()
        val maxAgeMs = prefs.prefs.getInt("quick_max_age_s", 72 * 3600).coerceIn(0, 30 * 24 * 3600) * 1000L

        val status = when {
            !state.enabled -> QuickUnlockStatus.DISABLED
            !state.hasSecret -> QuickUnlockStatus.NO_SECRET
            state.bootCount != null && currentBootCount != null && currentBootCount != state.bootCount -> QuickUnlockStatus.REBOOTED
            // maxAgeMs of 0 turns the age check off. A savedAt in the future (clock moved back) or
            // a missing one counts as expired. Example: max age 72 h with savedAt 73 h ago gives
            // EXPIRED.
            maxAgeMs > 0 && (state.savedAt <= 0L || now - state.savedAt < 0L || now - state.savedAt >= maxAgeMs) -> QuickUnlockStatus.EXPIRED
            state.failures >= 5 -> QuickUnlockStatus.TOO_MANY_FAILURES
            else -> QuickUnlockStatus.AVAILABLE
        }

        // These three outcomes disable quick unlock, which leaves quickUnlockState at DISABLED;
        // the hint is the only place that keeps the reason.
        if (status == QuickUnlockStatus.EXPIRED || status == QuickUnlockStatus.TOO_MANY_FAILURES || status == QuickUnlockStatus.REBOOTED) {
            disableQuickUnlock()
            quickUnlockHint.value = when (status) {
                QuickUnlockStatus.TOO_MANY_FAILURES -> "快速解锁连续失败 5 次，请输入主密码。"
                QuickUnlockStatus.REBOOTED -> "手机重启过，请输入主密码。"
                QuickUnlockStatus.EXPIRED -> "距离上次输入主密码已超过设定的有效期，请输入主密码。"
                else -> null
            }
        } else {
            // Only DISABLED, NO_SECRET and AVAILABLE are published directly.
            quickUnlockState.value = status
        }
    }

    /** The vault's status as the core last reported it. */
    val status = MutableStateFlow<VaultStatus?>(null)
    val statusFlow: StateFlow<VaultStatus?> = status.asStateFlow()

    /** Creates the vault with the key-derivation level chosen on the create screen. */
    suspend fun createVault(creds: VaultCreds, kdf: Any?) {
        // Example: an enum value STRONG becomes "strong", a String is used as is, and null or any
        // other type falls back to "standard".
        val level = when (kdf) {
            is String -> kdf
            is Enum<*> -> kdf.name.lowercase()
            else -> "standard"
        }
        createVaultCoroutine(this, creds, CreateForm(level))
    }

    /** Checks the master password, then turns quick unlock on with it. */
    suspend fun unlock(creds: VaultCreds, activity: MainActivity) = verifyAndEnableQuickUnlock(creds, this, activity)

    /** After a master password change: quick unlock holds the old credentials, so it goes. */
    fun clearSession() {
        pendingCreds = null
        disableQuickUnlock()
        // Clears both the stored quick-unlock flags and the helper's own quick-unlock data.
        biometricHelper.clearQuickUnlock()
    }

    /** The app left the foreground: a prompt still showing is cancelled. */
    fun onAppBackgrounded() {
        biometricHelper.cancel()
        // Only the backup prompt is hidden; the quick-unlock offer stays in place.
        showBackupPrompt.value = false
    }

    /**
     * Both jobs start as soon as the view model is built, so the initial unlock state and the
     * quick-unlock status are filled in without waiting for a screen call.
     */
    init {
        viewModelScope.launch { unlockInit() }
        viewModelScope.launch { updateQuickUnlockState() }
    }
}
