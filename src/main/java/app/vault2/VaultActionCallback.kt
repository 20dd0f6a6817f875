/*
 * Acts as a one-argument callback whose job is picked by kind. Kind 0 decrypts a stored
 * quick-unlock blob with a prompt's cipher, and kind 1 encrypts credentials and saves the blob.
 * Kind 2 routes scanned text, and any other kind starts a vault unlock. The three fields hold
 * different objects for each kind and are cast when used. The secondary constructor builds the
 * kind 1 action.
 */
package app.vault2

import androidx.compose.runtime.MutableState
import android.util.Base64
import androidx.lifecycle.viewModelScope
import app.biometric.BiometricHelper
import app.vault.ui.UnlockViewModel
import app.vault.ui.VaultEventHandler
import cloud.ralvifen.password.MainActivity
import cloud.ralvifen.password.core.VaultCreds
import javax.crypto.Cipher
import kotlinx.coroutines.launch

internal class VaultActionCallback(
    val payload: Any?,
    val host: Any?,
    val sink: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    constructor(helper: BiometricHelper, creds: VaultCreds, onResult: VaultEventHandler) :
        this(creds, helper, onResult, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val blob = payload as ByteArray
                val helper = host as BiometricHelper
                val onResult = sink as VaultEventHandler
                val cipher = input as Cipher
                try {
                    // Layout: version byte 1, IV length, IV, ciphertext.
                    require(blob.size > 2 && blob[0] == 1.toByte()) { "unsupported wrapped key format" }
                    val ivSize = blob[1].toInt() and 0xff
                    require(ivSize > 0 && blob.size > 2 + ivSize) { "truncated wrapped key" }
                    blob.copyOfRange(2, 2 + ivSize)
                    // Decrypts the bytes that follow the IV; for example, with ivSize 12 the
                    // ciphertext starts at index 14.
                    val plain = cipher.doFinal(blob.copyOfRange(2 + ivSize, blob.size))
                    val creds = helper.decodeCreds(plain)
                    plain.fill(0)
                    onResult.invoke(QuickUnlockSucceeded(creds))
                } catch (e: Exception) {
                    // Any failure, whether a bad format or a failed decrypt, becomes a plain
                    // QuickUnlockFailed with no detail.
                    onResult.invoke(QuickUnlockFailed)
                }
            }
            1 -> {
                val helper = host as BiometricHelper
                val creds = payload as VaultCreds
                val onResult = sink as VaultEventHandler
                val cipher = input as Cipher
                try {
                    val plain = helper.encodeCreds(creds)
                    val encrypted = cipher.doFinal(plain)
                    plain.fill(0)
                    val iv = cipher.iv
                    // The IV length has to fit in the single length byte written next.
                    require(iv.size in 1..255)
                    // Builds the same layout that kind 0 reads: the version byte 1, the IV length,
                    // the IV, and then the ciphertext.
                    val blob = byteArrayOf(1, iv.size.toByte()) + iv + encrypted
                    val editor = helper.prefsHolder.prefs.edit()
                    editor.putString("quick_blob", Base64.encodeToString(blob, Base64.NO_WRAP))
                    editor.apply()
                    onResult.invoke(QuickSetupSaved)
                } catch (e: Exception) {
                    // On failure, the partial quick-unlock data is cleared and the exception's
                    // class name is added to the error message.
                    helper.clearQuickUnlock()
                    onResult.invoke(ErrorResult("无法保存快速解锁数据：" + e.javaClass.simpleName))
                }
            }
            2 -> {
                val text = input as String
                // A TOTP otpauth URI, matched without regard to case, goes to the payload handler.
                // Any other text calls the host handler with the stored sink string, not with the
                // input.
                if (text.startsWith("otpauth://totp/", ignoreCase = true)) {
                    (payload as (String) -> Any?).invoke(text)
                } else {
                    (host as (String) -> Any?).invoke(sink as String)
                }
            }
            else -> {
                val creds = input as VaultCreds
                (sink as MutableState<Any?>).value = false
                val viewModel = payload as UnlockViewModel
                val activity = host as MainActivity
                val unlockCreds = VaultCreds(creds.password, creds.keyFile)
                viewModel.viewModelScope.launch {
                    viewModel.unlock(unlockCreds, activity)
                }
            }
        }
        return Unit
    }
}
