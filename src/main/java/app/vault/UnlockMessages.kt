package app.vault

import cloud.ralvifen.password.core.ErrorMessages

/**
 * Texts for a failed vault call. The core's error text is prefixed by the settings section the
 * call came from (import, sync, backup, export); other sections show it alone.
 */
class UnlockMessages {
    companion object {
        fun forFailure(
            code: String,
            retryAfterS: Int = 0,
            section: SettingsSection = SettingsSection.GENERAL,
        ): String {
            // A rate limit with a known wait names the seconds to wait.
            val text = if (code == "RATE_LIMITED" && retryAfterS > 0) {
                "操作太频繁，请 $retryAfterS 秒后再试"
            } else {
                ErrorMessages.forCode(code)
            }
            return when (section) {
                SettingsSection.IMPORT -> "导入失败：$text"
                SettingsSection.SYNC -> "同步失败：$text"
                SettingsSection.BACKUP -> "备份操作失败：$text"
                SettingsSection.EXPORT -> "导出失败：$text"
                else -> text
            }
        }
    }
}
