package cloud.ralvifen.password.core

import org.json.JSONException
import org.json.JSONObject

/**
 * Typed view of an event object emitted by the core. The raw JSON object is
 * translated into a small sealed hierarchy the UI layer can `when` over without
 * re-parsing strings.
 *
 * Types without a named subclass resolve to [Unknown].
 */
sealed interface CoreEvent {
    /** The wire `type` discriminant — always present. */
    val type: String

    /** Optional correlation id for log lines. */
    val logId: String get() = ""

    /** `vault.locked`: the vault was locked and must be unlocked again. */
    data class VaultLocked(val reason: String) : CoreEvent {
        /**
         * Each hard-coded `type` must match its key in `fromJson`; otherwise `type` would no
         * longer match the event it was parsed from.
         */
        override val type = "vault.locked"
    }

    /** `vault.changed`: the open vault changed. */
    data class VaultChanged(val reason: String) : CoreEvent {
        override val type = "vault.changed"
    }

    /** `sync.changed`: the sync state changed. */
    data object SyncChanged : CoreEvent {
        override val type = "sync.changed"
    }

    /** `account.changed`: the account state changed. */
    data object AccountChanged : CoreEvent {
        override val type = "account.changed"
    }

    /**
     * `update.available`: a newer version is available. `mandatory` marks an
     * update that must be installed.
     */
    data class UpdateAvailable(
        val versionCode: Long,
        val versionName: String,
        val mandatory: Boolean,
        val notes: String,
    ) : CoreEvent {
        override val type = "update.available"
    }

    /** `update.progress`: download progress. */
    data class UpdateProgress(val received: Long, val total: Long) : CoreEvent {
        override val type = "update.progress"
    }

    /** `update.ready`: the update is downloaded and ready to install. */
    data class UpdateReady(val versionCode: Long, val versionName: String, val path: String, val mandatory: Boolean) : CoreEvent {
        override val type = "update.ready"
    }

    /** `update.error`: an update failure with a code. */
    data class UpdateError(val code: String, val message: String) : CoreEvent {
        override val type = "update.error"
    }

    /** `core.started`: the core has started. */
    data object CoreStarted : CoreEvent {
        override val type = "core.started"
    }

    /** Any other type, kept as a named case rather than dropped. */
    data class Unknown(override val type: String) : CoreEvent

    companion object {
        /**
         * Parse an event JSON object into a [CoreEvent]. Returns `null` if the
         * JSON is malformed or has no `type`. Other `type`s become [Unknown].
         */
        fun parse(raw: String): CoreEvent? {
            // The input must be a JSON object. An array, a bare value or broken text throws here,
            // and that maps to `null`, not to [Unknown].
            val obj = try {
                JSONObject(raw)
            } catch (_: JSONException) {
                return null
            }
            // A missing `type` and an explicit empty string both end here as `null`; the `return`
            // inside `ifEmpty` leaves `parse` itself, not just the lambda.
            val type = obj.optString("type", "").ifEmpty { return null }
            // Any non-empty `type` yields an event, so `null` only signals unusable input.
            return fromJson(type, obj)
        }

        /**
         * Absent fields never fail parsing. They fall back to "" for strings, 0 for numbers and
         * false for flags, so a missing `mandatory` reads as optional and `total` can be 0.
         */
        private fun fromJson(type: String, obj: JSONObject): CoreEvent = when (type) {
            "vault.locked" -> VaultLocked(reason = obj.optString("reason"))
            "vault.changed" -> VaultChanged(reason = obj.optString("reason"))
            "sync.changed" -> SyncChanged
            "account.changed" -> AccountChanged
            "update.available" -> UpdateAvailable(
                obj.optLong("version_code"),
                obj.optString("version_name"),
                obj.optBoolean("mandatory"),
                obj.optString("notes"),
            )
            "update.progress" -> UpdateProgress(obj.optLong("received"), obj.optLong("total"))
            "update.ready" -> UpdateReady(obj.optLong("version_code"), obj.optString("version_name"), obj.optString("path"), obj.optBoolean("mandatory"))
            "update.error" -> UpdateError(obj.optString("code"), obj.optString("message"))
            "core.started" -> CoreStarted
            else -> Unknown(type)
        }
    }
}
