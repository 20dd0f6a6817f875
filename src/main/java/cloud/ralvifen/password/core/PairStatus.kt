/*
 * Maps a pairing-status JSON object onto four string fields through from.
 */
package cloud.ralvifen.password.core

import org.json.JSONObject

/** 配对状态。 */
data class PairStatus(
    val state: String = "",
    val code: String = "",
    val device: String = "",
    val error: String = "",
) {
    companion object {
        /**
         * optString returns an empty string for any missing key, so partial objects still build.
         */
        fun from(o: JSONObject) = PairStatus(
            state = o.optString("state"),
            code = o.optString("code"),
            device = o.optString("device"),
            error = o.optString("error"),
        )
    }
}
