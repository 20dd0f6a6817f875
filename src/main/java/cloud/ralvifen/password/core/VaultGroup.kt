/*
 * Vault folder linked to its parent by id, with an entry count and a trash flag.
 */
package cloud.ralvifen.password.core

data class VaultGroup(
    val id: String,
    val parentId: String,
    val name: String,
    val path: String,
    val entries: Int,
    val isTrash: Boolean
)
