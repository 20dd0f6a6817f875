/*
 * Lighter immutable entry record with flags in place of notes, fields and attachments; hasPassword
 * is false when a caller omits it.
 */
package cloud.ralvifen.password.core

data class VaultEntrySummary(
    val id: String,
    val groupId: String,
    val kind: String,
    val title: String,
    val username: String,
    val url: String,
    val tags: List<String>,
    val hasTotp: Boolean,
    val hasAttachments: Boolean,
    val modifiedAt: Long,
    val expiresAt: Long,
    val inTrash: Boolean,
    val hasPassword: Boolean = false
)
