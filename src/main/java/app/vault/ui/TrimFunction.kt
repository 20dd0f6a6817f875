/*
 * Singleton function that returns its string with leading and trailing whitespace removed.
 */
package app.vault.ui

private object TrimFunction : (String) -> String {
    override fun invoke(it: String): String = it.trim()
}
