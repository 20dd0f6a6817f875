/*
 * Turns each core reply into a Reply: parse splits the ok flag into a result object or an error
 * code, message and retry delay. failure and notReady build error replies locally.
 */
package cloud.ralvifen.password.core

import org.json.JSONException
import org.json.JSONObject

/**
 * 一次调用的结果。统一 {ok,result|error} 外壳。
 */
data class Reply(
    val ok: Boolean,
    /** 成功时的 result 对象（错误时为空对象）。 */
    val result: JSONObject = JSONObject(),
    /** 失败时的错误码；成功为空串。 */
    val errorCode: String = "",
    /** 失败时的原始错误文案（展示给用户用 [userMessage]）。 */
    val errorMessage: String = "",
    /** 错误 details 里的 retry_after_s 退避秒数；没有则为 0。 */
    val retryAfterS: Int = 0,
) {
    /** 失败时给用户看的文案。 */
    val userMessage: String
        get() = ErrorMessages.forCode(errorCode, errorMessage)

    companion object {
        /** 直接构造一个失败 Reply。 */
        fun failure(code: String, message: String = "") =
            Reply(false, errorCode = code, errorMessage = message)

        /** 核心尚未就绪的统一失败。 */
        fun notReady() = failure("NOT_INITIALIZED", "核心尚未启动，请稍后再试")

        /** 把核心回的 JSON 文本解析成 Reply。 */
        fun parse(raw: String): Reply = try {
            val obj = JSONObject(raw)
            // A missing ok counts as failure, so success needs ok to be present and true.
            if (obj.optBoolean("ok", false)) {
                // A success without a result object still gets an empty one, so callers need no
                // null check.
                Reply(true, result = obj.optJSONObject("result") ?: JSONObject())
            } else {
                val err = obj.optJSONObject("error")
                // An absent error object gives an empty code and message, and absent details give
                // retryAfterS 0.
                Reply(
                    false,
                    errorCode = err?.optString("code", "") ?: "",
                    errorMessage = err?.optString("message", "") ?: "",
                    retryAfterS = err?.optJSONObject("details")?.optInt("retry_after_s", 0) ?: 0,
                )
            }
        } catch (e: JSONException) {
            // Text that is not a JSON object becomes an INTERNAL failure instead of throwing.
            Reply(false, errorCode = "INTERNAL", errorMessage = "bad reply")
        }
    }
}
