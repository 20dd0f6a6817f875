/*
 * Copies secrets to the clipboard and later clears them, but only if the clipboard still seems to
 * hold what the app put there. copySensitive stores a SHA-256 hash of the value and may launch a
 * delayed clear. clearIfOurs takes that hash under the shared lock, so a newer copy cancels the
 * old timer and replaces the hash. The check compares the clip text with the hash and falls back
 * to the clip label when no text can be read. The object also hands out a single shared
 * AutofillSettings instance.
 */
package app.vault2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.PersistableBundle
import app.vault.ClearPolicy
import cloud.ralvifen.password.MoonPasswordApp
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal object ClipboardGuard {
    /** SHA-256 hex of the value last copied by the app, or null when nothing is pending. */
    var copiedHash: String? = null
    /**
     * This is the pending delayed clear, and it is cancelled or replaced under the lock by every
     * copy and every clear.
     */
    var clearJob: Job? = null
    val lock = Any()

    /** Clears the clipboard only if it still appears to hold the value the app copied. */
    fun clearIfOurs(app: MoonPasswordApp) {
        val expectedHash: String
        // The hash is taken and nulled under the lock, so a second call returns early, for example
        // a timer that fires after a manual clear.
        synchronized(lock) {
            expectedHash = copiedHash ?: return
            copiedHash = null
            clearJob?.cancel(null)
            clearJob = null
        }
        val clipboard = app.getSystemService(ClipboardManager::class.java) ?: return
        // Reading the clip can throw SecurityException, and that case is treated as if there were
        // no clip.
        val clip = try {
            clipboard.primaryClip
        } catch (e: SecurityException) {
            null
        }
        val text = clip
            ?.takeIf { it.itemCount > 0 }
            ?.getItemAt(0)
            ?.coerceToText(app)
            ?.toString()
            ?.takeIf { it.isNotEmpty() }
        // When no label came from the clip itself, the clip description is read separately and is
        // guarded the same way.
        val label = clip?.description?.label?.toString() ?: try {
            clipboard.primaryClipDescription?.label?.toString()
        } catch (e: SecurityException) {
            null
        }
        val policy = if (text != null) {
            val digest = MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
            if (digest.joinToString("") { "%02x".format(it) } == expectedHash) ClearPolicy.CLEAR else ClearPolicy.KEEP
        } else {
            // Without readable text, fall back to the clip label.
            if (label == "MoonPassword vault") {
                ClearPolicy.CLEAR
            } else if (label != null) {
                ClearPolicy.KEEP
            } else {
                // With no text and no label nothing can be checked, so the clipboard is still
                // cleared.
                ClearPolicy.CLEAR_UNVERIFIED
            }
        }
        when (policy) {
            ClearPolicy.KEEP -> return
            ClearPolicy.CLEAR, ClearPolicy.CLEAR_UNVERIFIED -> Unit
        }
        try {
            // clearPrimaryClip exists from API 28 onward, and older releases overwrite the
            // clipboard with an empty plain-text clip instead.
            if (Build.VERSION.SDK_INT >= 28) {
                clipboard.clearPrimaryClip()
            } else {
                clipboard.setPrimaryClip(ClipData.newPlainText("", ""))
            }
        } catch (e: SecurityException) {
        }
    }

    /** Copies [value] marked as sensitive and schedules clearing after [clearAfterSeconds] (capped at one hour). */
    fun copySensitive(app: MoonPasswordApp, value: String, clearAfterSeconds: Int): Boolean {
        val clipboard = app.getSystemService(ClipboardManager::class.java) ?: return false
        val clip = ClipData.newPlainText("MoonPassword vault", value)
        if (Build.VERSION.SDK_INT >= 33) {
            val bundle = PersistableBundle()
            bundle.putBoolean("android.content.extra.IS_SENSITIVE", true)
            clip.description.extras = bundle
        }
        try {
            clipboard.setPrimaryClip(clip)
        } catch (e: SecurityException) {
            return false
        }
        val digest = MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.UTF_8))
        val hash = digest.joinToString("") { "%02x".format(it) }
        // Zero or a negative value means no timer is set; for example, 5000 seconds is capped to
        // 3600, which gives 3,600,000 ms.
        val delayMs: Long? = if (clearAfterSeconds <= 0) {
            null
        } else {
            (if (clearAfterSeconds > 3600) 3600 else clearAfterSeconds) * 1000L
        }
        synchronized(lock) {
            // The earlier timer is cancelled so it cannot clear this newer value before its own
            // delay has passed.
            clearJob?.cancel(null)
            clearJob = null
            copiedHash = hash
            if (delayMs != null) {
                clearJob = app.scope.launch {
                    delay(delayMs)
                    withContext(Dispatchers.Main) {
                        clearIfOurs(app)
                    }
                }
            }
        }
        return true
    }

    /**
     * Creates the store lazily with a double check. A fast read happens without the lock, then a
     * second check inside synchronized keeps two callers from both creating a store. Only the
     * application context is kept.
     */
    fun getStore(context: Context): AutofillSettings {
        AutofillSettings.instance?.let { return it }
        return synchronized(this) {
            AutofillSettings.instance?.let { existing -> existing } ?: AutofillSettings(context.applicationContext).also { created ->
                AutofillSettings.instance = created
            }
        }
    }
}
