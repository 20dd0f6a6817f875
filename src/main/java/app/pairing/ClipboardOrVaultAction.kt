package app.pairing

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import model.KdfLevel
import app.vault.ui.KeyFile
import app.vault.ui.UnlockViewModel
import cloud.ralvifen.password.R
import cloud.ralvifen.password.core.VaultCreds
import kotlinx.coroutines.launch

/**
 * kind 0 copies the text in [target] to the clipboard and reports [credentialsState] to [callback], or
 * [fallbackText] when the copy failed. Any other kind clears the password fields and, unless the
 * [UnlockViewModel] in [callback] is busy, creates the vault from the password, key file and KDF settings.
 */
class ClipboardOrVaultAction(
  val callback: Any,
  val source: Any,
  val target: Any,
  val credentialsState: Any,
  val fallbackText: Any,
  val kind: Int,
) : () -> Unit {
  /**
   * The fields hold different types per kind. For kind 0, source is a Context and target the text;
   * otherwise they are MutableStates cast below.
   */
  @Suppress("UNCHECKED_CAST")
  override operator fun invoke() {
    when (kind) {
      0 -> {
        val context = source as Context
        val text = target as String
        // Any exception from getting the clipboard or setting the clip sends fallbackText instead
        // of credentialsState.
        val message = try {
          val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
          cm.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.clip_label), text))
          credentialsState
        } catch (e: Exception) {
          fallbackText
        }
        (callback as (String) -> Unit)(message as String)
      }
      else -> {
        val passwordField = source as MutableState<String>
        // Both password fields are cleared even when the request is ignored because the view model
        // is busy.
        val pw = passwordField.value.also { passwordField.value = "" }
        (target as MutableState<String>).value = ""
        // Without a key file, bytes is null.
        val bytes = (credentialsState as MutableState<KeyFile?>).value?.bytes
        val kdf = (fallbackText as MutableState<KdfLevel>).value
        val viewModel = callback as UnlockViewModel
        if (!viewModel.isBusy.value) { // ignored while a previous request is still running
          val creds = VaultCreds(pw, bytes)
          // createVault runs in viewModelScope and is cancelled when the view model is cleared.
          viewModel.viewModelScope.launch { viewModel.createVault(creds, kdf) }
        }
      }
    }
  }
}
