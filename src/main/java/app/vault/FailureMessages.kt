package app.vault

import cloud.ralvifen.password.core.ErrorMessages

/**
 * Texts for a failed vault call. The core's error text is prefixed by the scope the call came
 * from (import, sync, backup, export); other scopes show it alone.
 */
class FailureMessages {
    companion object {
        fun forFailure(
            code: String,
            retryAfterS: Int = 0,
            scope: ErrorScope = ErrorScope.GENERAL,
        ): String {
            // A rate limit with a known wait names the seconds to wait.
            val text = if (code == "RATE_LIMITED" && retryAfterS > 0) {
                "操作太频繁，请 $retryAfterS 秒后再试"
            } else {
                ErrorMessages.forCode(code)
            }
            return when (scope) {
                ErrorScope.IMPORT -> "导入失败：$text"
                ErrorScope.SYNC -> "同步失败：$text"
                ErrorScope.BACKUP -> "备份操作失败：$text"
                ErrorScope.EXPORT -> "导出失败：$text"
                else -> text
            }
        }
    }
}
