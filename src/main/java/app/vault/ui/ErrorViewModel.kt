package app.vault.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.async.CoroutineLauncher
import kotlinx.coroutines.flow.MutableSharedFlow
import app.vault.ErrorScope
import app.vault.FailureMessages
import app.vault2.AppLifecycleTracker
import cloud.ralvifen.password.MoonPasswordApp
import cloud.ralvifen.password.core.ApiResult
import kotlinx.coroutines.flow.asSharedFlow

abstract class ErrorViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The cast throws ClassCastException if the application is not a MoonPasswordApp.
     */
    val app = application as MoonPasswordApp

    val messages = MutableSharedFlow<String>(extraBufferCapacity = 16)

    val messageFlow = messages.asSharedFlow()

    /**
     * This runs in viewModelScope, so it lasts until the view model is cleared.
     */
    init {
        CoroutineLauncher.launch(
            viewModelScope,
            null,
            null,
            LockEventObserver(this, null),
            3,
        )
    }

    /** Shows the message for [failure]; a VAULT_LOCKED code also calls [AppLifecycleTracker.wipeVault]. */
    fun showFailure(failure: ApiResult.Fail, scope: ErrorScope = ErrorScope.GENERAL) {
        // The vault is wiped first, and the message is still shown afterwards.
        if (failure.code == "VAULT_LOCKED") {
            AppLifecycleTracker.wipeVault("core")
        }
        showMessage(FailureMessages.forFailure(failure.code, failure.retryAfterS, scope))
    }

    /** Sends [text] to [messages]. */
    fun showMessage(text: String) {
        messages.tryEmit(text)
    }

    /** Resets the view model after the vault is locked (the lock observer calls it). */
    abstract fun onVaultLocked()

    companion object {
        /** Reports [fail] on [viewModel] with [ErrorScope.GENERAL]. */
        @JvmStatic
        fun reportFailure(viewModel: ErrorViewModel, fail: ApiResult.Fail) = viewModel.showFailure(fail, ErrorScope.GENERAL)
    }
}
