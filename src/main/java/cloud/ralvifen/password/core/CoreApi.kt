/*
 * CoreApi turns each core RPC into a typed result. Every public method picks a method name and
 * optional JSON params, sends them through CoreHost.call, and maps a successful reply's result
 * object with its own parser. A failed reply becomes ApiResult.Fail with the reply's error code
 * and user message. The methods share no state.
 */
package cloud.ralvifen.password.core

import app.flow.UpdateState

import org.json.JSONObject

/**
 * Typed access to the core's RPC methods. Each reply is parsed once into an
 * [ApiResult].
 */
object CoreApi {
    /**
     * The parser `from` runs only when the reply is ok, so parsers never see error replies.
     * Callers that pass no params send an empty JSON object.
     */
    private suspend fun <T> run(method: String, params: JSONObject = JSONObject(), from: (JSONObject) -> T): ApiResult<T> {
        val reply = CoreHost.call(method, params)
        return if (reply.ok) ApiResult.Ok(from(reply.result)) else ApiResult.Fail(reply.errorCode, reply.userMessage)
    }

    suspend fun status() = run("status", from = CoreStatus.Companion::from)

    suspend fun syncNow() = run("sync.now", from = SyncStatus.Companion::from)

    suspend fun syncStatus() = run("sync.status", from = SyncStatus.Companion::from)
    /**
     * Returns the whole result object as text, pretty-printed with a two-space indent.
     */
    suspend fun diagnostics() = run("diagnostics.get") { it.toString(2) }

    /**
     * The empty lambda discards the result, so this and the other `{ }` calls yield
     * ApiResult<Unit> and only report success or failure.
     */
    suspend fun setSetting(key: String, value: String) =
        run("settings.set", JSONObject().put("key", key).put("value", value)) { }

    /** Starts pairing with "sync.pair_start" when [start] is set, otherwise prepares it. */
    suspend fun pairBegin(start: Boolean) =
        run(if (start) "sync.pair_start" else "sync.pair_prepare", from = PairStatus.Companion::from)

    suspend fun pairStatus() = run("sync.pair_status", from = PairStatus.Companion::from)

    suspend fun pairApprove(code: String) =
        run("sync.pair_approve", JSONObject().put("code", code), PairStatus.Companion::from)

    suspend fun pairCancel() = run("sync.pair_cancel") { }

    /**
     * [value] goes out under the JSON field "key", not "value".
     */
    suspend fun syncEnable(mode: String, value: String): ApiResult<SyncStatus> =
        run("sync.enable", JSONObject().put("mode", mode).put("key", value), SyncStatus.Companion::from)

    suspend fun syncDisconnect(): ApiResult<SyncStatus> =
        run("sync.disconnect", from = SyncStatus.Companion::from)

    /**
     * Only the "key" field of the result is kept.
     */
    suspend fun syncKey(): ApiResult<String> =
        run("sync.recovery_key") { it.optString("key") }

    suspend fun accountStatus() = run("account.status", from = AccountStatus.Companion::from)

    /** Returns the authorization URL for the login. */
    suspend fun startAccountLogin(): ApiResult<String> =
        run("account.login") { it.optString("authorization_url") }

    suspend fun cancelAccountLogin() = run("account.cancel") { }

    /** ApiRouter's route of the login-cancel reply, whose result is Unit. */
    @JvmStatic fun cancelAccountLoginReply(o: JSONObject): Any = Unit

    suspend fun completeAccountLogin(callback: String) =
        run("account.complete", JSONObject().put("callback", callback)) { }

    suspend fun accountLogout() = run("account.logout") { }

    suspend fun updateCheck() = run("update.check") { }

    /**
     * Missing fields fall back to defaults: auto is true, state is "idle" and counters are 0.
     * Without a "latest" or "error" object, their fields become 0 or empty. For example,
     * {"state":"downloading","received":512,"total":2048} gives auto=true, latestCode=0 and 512 of
     * 2048 received.
     */
    suspend fun updateStatus() = run("update.status") { obj ->
        val latest = obj.optJSONObject("latest")
        val error = obj.optJSONObject("error")
        UpdateState(
            enabled = obj.optBoolean("enabled", false),
            auto = obj.optBoolean("auto", true),
            state = obj.optString("state", "idle"),
            currentCode = obj.optLong("current_code", 0),
            currentName = obj.optString("current_name", ""),
            latestCode = latest?.optLong("version_code", 0) ?: 0,
            latestName = latest?.optString("version_name", "") ?: "",
            notes = latest?.optString("notes", "") ?: "",
            mandatory = obj.optBoolean("mandatory", false),
            received = obj.optLong("received", 0),
            total = obj.optLong("total", 0),
            readyPath = obj.optString("ready_path", ""),
            errorCode = error?.optString("code", "") ?: "",
            errorMessage = error?.optString("message", "") ?: "",
        )
    }

    suspend fun updateDownload() = run("update.download") { }

    /**
     * [auto] is sent as a JSON boolean, not as a string.
     */
    suspend fun setUpdateAuto(auto: Boolean) =
        run("update.config", JSONObject().put("auto", auto)) { }
}
