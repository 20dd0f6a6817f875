/*
 * Holds the full, immutable detail of one vault entry: metadata, custom fields, attachments and a
 * strength rating, with password and TOTP given only as presence flags.
 */
package cloud.ralvifen.password.core

data class VaultEntryDetail(
    val id: String,
    val groupId: String,
    val kind: String,
    val title: String,
    val username: String,
    val url: String,
    val notes: String,
    val tags: List<String>,
    val fields: List<VaultField>,
    val hasPassword: Boolean,
    val hasTotp: Boolean,
    val expiresAt: Long,
    val createdAt: Long,
    val modifiedAt: Long,
    val attachments: List<VaultAttachment>,
    val historyCount: Int,
    val inTrash: Boolean,
    val strength: PasswordStrength,
)
