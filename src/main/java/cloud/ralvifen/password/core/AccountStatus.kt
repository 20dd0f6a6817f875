/*
 * Builds an AccountStatus from JSON; optString gives an empty string for a missing key, which
 * matches the constructor defaults.
 */
package cloud.ralvifen.password.core

import org.json.JSONObject

/** Account status: state, display name, username and error text. */
data class AccountStatus(val state: String = "", val name: String = "", val username: String = "", val error: String = "") {

    companion object {
        fun from(o: JSONObject) = AccountStatus(
            state = o.optString("state"),
            name = o.optString("name"),
            username = o.optString("username"),
            error = o.optString("error"),
        )
    }
}
