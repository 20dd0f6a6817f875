/*
 * Reads sync state from a JSON object; absent keys give false, 0 and an empty string, like the
 * defaults.
 */
package cloud.ralvifen.password.core

import org.json.JSONObject

/** 同步状态。 */
data class SyncStatus(
    val enabled: Boolean = false,
    val lastSync: Long = 0L,
    val error: String = "",
) {
    companion object {
        fun from(o: JSONObject) = SyncStatus(
            enabled = o.optBoolean("enabled"),
            lastSync = o.optLong("last_sync"),
            error = o.optString("error"),
        )
    }
}
