package cloud.ralvifen.password.core

import org.json.JSONObject

/** Device status: device name, platform and the number of dropped events. */
data class CoreStatus(
    val deviceName: String = "",
    val platform: String = "",
    val eventsDropped: Long = 0,
) {
    companion object {
        /**
         * Missing fields fall back to an empty string or zero instead of throwing.
         */
        fun from(o: JSONObject): CoreStatus = CoreStatus(
            deviceName = o.optString("device_name"),
            platform = o.optString("platform"),
            eventsDropped = o.optLong("events_dropped"),
        )
    }
}
