/*
 * Immutable record holding an id, a title and a Long modifiedAt value.
 */
package cloud.ralvifen.password.core

data class DiffItem(val id: String, val title: String, val modifiedAt: Long)
