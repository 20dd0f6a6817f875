package app.vault.ui

import cloud.ralvifen.password.core.RestorePreview
import cloud.ralvifen.password.core.VaultBackup
import cloud.ralvifen.password.core.VaultCreds

/**
 * 待确认的预览：备份 + 预览结果 + 预览用的凭据。
 */
class PreviewState(
    val backup: VaultBackup,
    val preview: RestorePreview,
    val creds: VaultCreds,
) {
    // 只输出备份名，不含预览结果和凭据
    override fun toString(): String = "PreviewState(" + backup.name + ")"
}
