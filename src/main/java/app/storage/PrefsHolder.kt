package app.storage

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import cloud.ralvifen.password.MoonPasswordApp

/**
 * The vault's own preferences (moonpassword_vault): the quick-unlock record and its stored secret
 * (quick_blob), the offer's dismissal, the quick-unlock age limit and the last key-derivation time.
 */
class PrefsHolder(private val application: Application) {
    @JvmField
    val prefs: SharedPreferences = application.getSharedPreferences("moonpassword_vault", Context.MODE_PRIVATE)

    /** Quick unlock: on, its secret stored, when the master password was last entered, failures and the boot it was entered in. */
    data class QuickUnlockRecord(
        val enabled: Boolean = false,
        val hasSecret: Boolean = false,
        val savedAt: Long = 0L,
        val failures: Int = 0,
        val bootCount: Int? = null,
    )

    fun loadQuickUnlock(): QuickUnlockRecord = QuickUnlockRecord(
        enabled = prefs.getBoolean("quick_enabled", false),
        hasSecret = prefs.getBoolean("quick_has_secret", false),
        savedAt = prefs.getLong("quick_saved_at", 0L),
        failures = prefs.getInt("quick_failures", 0),
        bootCount = if (prefs.contains("quick_boot")) prefs.getInt("quick_boot", 0) else null,
    )

    fun saveQuickUnlock(state: QuickUnlockRecord) {
        val editor = prefs.edit()
            .putBoolean("quick_enabled", state.enabled)
            .putBoolean("quick_has_secret", state.hasSecret)
            .putLong("quick_saved_at", state.savedAt)
            .putInt("quick_failures", state.failures)
        if (state.bootCount == null) editor.remove("quick_boot") else editor.putInt("quick_boot", state.bootCount)
        editor.apply()
    }

    /** The device's boot count, which changes with every restart; null where the system has none. */
    fun loadBootCount(): Int? = try {
        Settings.Global.getInt(application.contentResolver, Settings.Global.BOOT_COUNT)
    } catch (e: Settings.SettingNotFoundException) {
        null
    }

    /**
     * How long the key derivation took, in ms: of the last unlock (the core's unlock_ms) or of
     * creating the vault (create_ms).
     */
    fun saveKdfMs(kdfMs: Long) {
        if (kdfMs > 0) prefs.edit().putLong("last_kdf_ms", kdfMs).apply()
    }

    /** The master password's security record: when it changed, failed unlocks, the lock delay then. */
    data class SecurityRecord(val changedAt: Long = 0L, val failCount: Int = 0, val lockSeconds: Int = 0)

    fun loadSecurity(): SecurityRecord = SecurityRecord(
        prefs.getLong("master_changed_at", 0L),
        prefs.getInt("master_fail_count", 0),
        prefs.getInt("master_lock_s", 0),
    )

    fun saveSecurity(record: SecurityRecord) {
        prefs.edit()
            .putLong("master_changed_at", record.changedAt)
            .putInt("master_fail_count", record.failCount)
            .putInt("master_lock_s", record.lockSeconds)
            .apply()
    }

    /** The background lock delay currently set. */
    fun autoLockSeconds(): Int = (application as MoonPasswordApp).preferences.lockTimeoutSeconds.value
}
