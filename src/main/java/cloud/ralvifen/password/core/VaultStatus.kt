/*
 * Snapshot of vault state as plain values; entries, kdf and keyFile may be null, keyFile by
 * default.
 */
package cloud.ralvifen.password.core

data class VaultStatus(
    val exists: Boolean,
    val unlocked: Boolean,
    val autolockS: Int,
    val clipClearS: Int,
    val retryAfterS: Int,
    val entries: Int?,
    val kdf: VaultKdfInfo?,
    val backups: Int,
    val lastManualBackupAt: Long,
    val keyFile: Boolean? = null,
)
