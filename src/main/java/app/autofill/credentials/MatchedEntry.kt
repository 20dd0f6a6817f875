package app.autofill.credentials

/**
 * A vault entry that matched the current form context, ready to render as a suggestion.
 */
data class MatchedEntry(
    val id: String,
    val title: String,
    val username: String,
    val url: String,
    val kind: String,
    val hasTotp: Boolean,
    /** Match score of the entry against the form context. */
    val score: Int,
)
