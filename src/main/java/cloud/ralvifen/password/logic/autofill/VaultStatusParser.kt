package cloud.ralvifen.password.logic.autofill

import app.autofill.credentials.VaultStatus
import org.json.JSONObject

/** 0 when there is no vault, 1 while it is locked, 2 once it is unlocked. */
val VaultStatus.statusCode: Int
    get() = if (!exists) 0 else if (!unlocked) 1 else 2

/** Reads a vault.status reply (exists, unlocked, retry_after_s, entries). */
object VaultStatusParser {
    fun status(reply: JSONObject): VaultStatus = VaultStatus(
        reply.optInt("retry_after_s", 0),
        reply.optInt("entries", 0),
        reply.optBoolean("exists", false),
        reply.optBoolean("unlocked", false),
    )
}
