/*
 * Back-stack key for a detail page; two keys are equal when their ids match.
 */
package app.vault.ui

class DetailKey(val id: String) : BackStackItem {
  override fun equals(other: Any?) = this === other || (other is DetailKey && id == other.id)
  override fun hashCode(): Int = id.hashCode()
  override fun toString() = "Detail(id=$id)"
}
