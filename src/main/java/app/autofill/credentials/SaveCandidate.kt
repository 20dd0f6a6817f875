package app.autofill.credentials

/**
 * What the user entered that should be offered for saving.
 */
data class SaveCandidate(
    val username: String,
    val password: String,
    /** Where the form was. */
    val target: FormSource,
    /** Suggested URL of the entry to create. */
    val suggestedUrl: String,
    /** Best guess at a title of the entry to create. */
    val suggestedTitle: String,
) {
    /** Only shows the target, never the credentials. */
    override fun toString(): String = "SaveCandidate(target=$target)"
}
