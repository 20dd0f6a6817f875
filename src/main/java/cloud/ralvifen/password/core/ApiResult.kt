package cloud.ralvifen.password.core

/**
 * The outcome of a call. Expected failures are data, not exceptions.
 */
sealed interface ApiResult<out Payload> {

    data class Ok<Payload>(val value: Payload) : ApiResult<Payload>

    data class Fail(
        val code: String,
        val message: String,
        val retryAfterS: Int = 0,
    ) : ApiResult<Nothing>

    /**
     * A Fail gives null, losing its code and message; so does an Ok holding null.
     */
    val okOrNull: Payload?
        get() = when (this) {
            is Ok -> value
            is Fail -> null
        }
}
