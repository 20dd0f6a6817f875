/*
 * Ties a message to an EntryField, and optionally to one draft field key.
 */
package app.vault

data class DraftIssue(
    val field: EntryField,
    val message: String,
    val fieldKey: Long? = null,
)
