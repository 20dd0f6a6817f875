package cloud.ralvifen.password.core

/** Summary of a backup: entry, group and trash counts and the modification time. */
data class BackupCheck(val entries: Int, val groups: Int, val inTrash: Int, val modifiedAt: Long)
