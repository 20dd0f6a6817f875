/*
 * Holds one process-wide autofill toggle, whether autofill requires authentication, in a private
 * shared-preferences file and mirrors it in a StateFlow. get builds the single instance lazily,
 * and setRequireAuth writes the preference before it updates the flow.
 */
package app.vault2

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Host-side autofill service settings (just one toggle so far), kept in
 * shared preferences.
 */
class AutofillSettings internal constructor(context: Context) {
    internal val prefs: SharedPreferences =
        context.getSharedPreferences("moonpassword_autofill", Context.MODE_PRIVATE)

    /**
     * The flow starts from the stored value, so a missing key reads as false.
     */
    private val _requireAuth = MutableStateFlow(prefs.getBoolean(KEY_REQUIRE_AUTH, false))
    val requireAuth: StateFlow<Boolean> = _requireAuth.asStateFlow()

    fun setRequireAuth(v: Boolean) {
        prefs.edit { putBoolean(KEY_REQUIRE_AUTH, v) }
        _requireAuth.value = v
    }

    companion object {
        private const val KEY_REQUIRE_AUTH = "autofill_require_auth"

        @Volatile internal var instance: AutofillSettings? = null

        fun get(context: Context): AutofillSettings =
            instance ?: synchronized(this) {
                // This second check inside the lock stops two racing threads from each building an
                // instance, and the instance keeps only the application context.
                instance ?: AutofillSettings(context.applicationContext).also { instance = it }
            }
    }
}
