package app.autofill

/**
 * What the autofill prompt (AutofillAuthActivity) shows: [Loading] while it works, a [Message],
 * the master-password prompt ([Password]), the built result ([Finished]) or [Dismissed].
 */
sealed interface AutofillUiState {
    object Loading : AutofillUiState

    /** An error; [canOpenApp] offers to open the app (e.g. to create the vault). */
    data class Message(val text: String, val canOpenApp: Boolean) : AutofillUiState

    object Dismissed : AutofillUiState
}

/** Marker of Message.java, the same message state under its Java name. */
interface MessageContent
