/*
 * UI state for the master password prompt. The short constructor starts idle with no error.
 */
package app.autofill

data class Password(
    val verify: Boolean,
    val busy: Boolean,
    val error: String?,
    val retryAfterS: Int,
) : AutofillUiState {
    constructor(retryAfterS: Int, verify: Boolean) : this(verify, false, null, retryAfterS)
}
