package cloud.ralvifen.password.core

/** 恢复预览：仅备份中有 / 仅当前有 / 有变化的条目，以及相同条目数。 */
data class RestorePreview(
    val onlyInBackup: List<DiffItem>,
    val onlyInCurrent: List<DiffItem>,
    val changed: List<DiffItem>,
    val same: Int,
)
