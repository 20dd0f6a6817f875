/*
 * Singleton predicate that is true for any string of length above zero.
 */
package app.vault.ui

private object IsNotEmptyFunction : (String) -> Boolean {
    /**
     * Whitespace-only strings also pass.
     */
    override fun invoke(it: String): Boolean = it.isNotEmpty()
}
