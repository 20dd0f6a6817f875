package app.autofill

import app.ui2.errorMessageFor
import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.CoreHost
import cloud.ralvifen.password.core.Reply
import app.autofill.credentials.VaultStatus
import cloud.ralvifen.password.logic.autofill.VaultStatusParser
import cloud.ralvifen.password.logic.autofill.statusCode

import org.json.JSONObject

/** vault.* 调用助手。 */ 
object  VaultRpc {

    suspend fun fetchStatus(): ApiResult<VaultStatus> {
        return callCore("vault.status", JSONObject(), VaultStatusParser::status)
    }

    suspend fun fetchStatusCode(): Int {
        val status = fetchStatus().okOrNull
        // A failed call yields 0, so callers cannot tell it apart from a status of 0.
        return status?.statusCode ?: 0
    }

    /** 按条目 id 取某个字段的明文。 */
    suspend fun revealField(entryId: String, field: String): ApiResult<Any?> {
        val j = JSONObject() 
        j.put("id", entryId) 
        j.put("field", field) 
        // A reply without "value" gives "" through case 0.
        return callCore("vault.reveal", j, ResponseMapper(caseIndex = 0))
    }

    suspend fun <T> callCore(op: String, params: JSONObject, unwrap: (JSONObject) -> T): ApiResult<T> { 
        val r: Reply = CoreHost.call(op, params) 
        return if (r.ok) { 
            // unwrap runs only for ok replies. An exception thrown inside it propagates instead of
            // becoming a Fail.
            ApiResult.Ok(unwrap(r.result)) 
        } else { 
            // Fail keeps the raw errorCode along with the message errorMessageFor derives from it,
            // and the reply's wait in seconds.
            ApiResult.Fail(r.errorCode, errorMessageFor(r.errorCode, r.retryAfterS), r.retryAfterS) 
        } 
    } 

    /** The unlock wait the vault reports now (0 when it reports none or can't be asked). */
    suspend fun retryAfterSeconds(): Int = fetchStatus().okOrNull?.retryAfterS ?: 0
}
