// Compose's fastJoinToString under the name TranslationHelper calls: the items' texts, one
// separator between each two.
package app.vault.ui

fun List<*>.joinToText(separator: String): String = joinToString(separator)
