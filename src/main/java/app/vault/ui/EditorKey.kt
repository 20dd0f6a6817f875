/*
 * Back-stack key for an editor page, equal by nullable id and kind; a null id adds 0 to the hash.
 */
package app.vault.ui

class EditorKey(val id: String?, val kind: String) : BackStackItem {
  override fun equals(other: Any?) = this === other || (other is EditorKey && id == other.id && kind == other.kind)

  override fun hashCode() = (id?.hashCode()?.times(31) ?: 0) + kind.hashCode()

  override fun toString() = "Editor(id=$id, kind=$kind)"
}
