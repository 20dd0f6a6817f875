/*
 * Result naming the vault login entry whose username matched but whose password differed.
 */
package app.autofill.credentials

internal data class EntryUpdate(val entry: MatchedEntry) : ActionResult {
    override fun toString(): String = "Update(entry=$entry)"
}
