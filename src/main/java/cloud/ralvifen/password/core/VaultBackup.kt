package cloud.ralvifen.password.core

/** 历史备份条目。 */
data class VaultBackup(
    val name: String,
    val time: Long,
    val size: Long,
    val reason: String,
)
