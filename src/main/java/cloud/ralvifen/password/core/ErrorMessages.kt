/*
 * Turns core error codes into Chinese text for the user. codeFromInitFailure pulls a code out of
 * an initialization failure message. forCode looks that code up in the table, with separate
 * fallbacks for blank and unknown codes. isResettable picks out the three codes that a reset can
 * recover from.
 */
package cloud.ralvifen.password.core

object ErrorMessages {

    /**
     * Keys are the codes that forCode looks up. Any code missing here gets the unknown-error text,
     * which shows the raw code.
     */
    private val messages: Map<String, String> = mapOf(
        "EXPIRED" to "已过期",
        "HASH_MISMATCH" to "校验失败，文件可能已损坏",
        "TOO_LARGE" to "内容或文件太大",
        "NO_SPACE" to "存储空间不足",
        "RATE_LIMITED" to "操作太频繁，请稍后再试",
        "INVALID" to "参数无效，请检查输入",
        "DB_UNAVAILABLE" to "本地数据库无法打开，数据目录可能不可写或已损坏",
        "KEY_INVALID" to "数据库密钥与已有数据库不匹配，无法解密本机数据",
        "NOT_INITIALIZED" to "核心尚未启动，请稍后再试",
        "METHOD_NOT_FOUND" to "核心不支持该功能，请更新应用",
        "NOT_FOUND" to "找不到对应的内容",
        "UPDATE_DISABLED" to "此版本未启用自动更新",
        "UPDATE_FAILED" to "无法访问更新服务器，请检查网络后重试",
        "UPDATE_REJECTED" to "更新信息的签名不受信任，已拒绝（请联系开发者）",
        "INTERNAL" to "内部错误",
        "KEY_CORRUPT" to "本机的数据库密钥文件已损坏或无法解开。为避免让现有数据库永久不可读，应用不会自动重建它。",
        "KEYSTORE_UNAVAILABLE" to "无法使用系统密钥库（Android Keystore）保护数据库密钥",
        "VAULT_LOCKED" to "密码库已锁定，请先解锁",
        "VAULT_WRONG_CREDENTIALS" to "主密码或密钥文件不对，或文件已损坏。可以从备份恢复。",
        "VAULT_NOT_FOUND" to "找不到该条目、分组或备份",
        "VAULT_EXISTS" to "密码库或目标文件已存在",
        "VAULT_UNSUPPORTED" to "这个库的加密参数不受支持或不安全。",
        "VAULT_NOT_EMPTY" to "这个分组里还有条目或子分组，请先删除或移走它们",
        "VAULT_REVIEW" to "这次合并需要你确认后才会进行",
        "VAULT_BROKEN" to "密码库状态不一致，请先锁定再重新解锁。",
    )

    /** 从核心初始化报错文本开头的形如 `KEY_INVALID: ...` 里提取错误码；无法识别归入 INTERNAL */
    fun codeFromInitFailure(message: String?): String {
        // Needs an uppercase letter, then one or more uppercase letters or underscores, then a
        // colon, all at the start of the trimmed text. For example, "KEY_INVALID: bad key" gives
        // KEY_INVALID, while a null message becomes empty and does not match.
        val match = Regex("^([A-Z][A-Z_]+):").find(message?.trim().orEmpty())
        // Group 1 is the code without its colon. Text with no match falls back to INTERNAL.
        return match?.groupValues?.get(1) ?: "INTERNAL"
    }

    /** 把错误码翻译成中文提示。当前文案只由错误码决定，`message` 未使用 */
    fun forCode(code: String, message: String = ""): String {
        // Checked before the lookup, so empty or whitespace-only codes get generic text rather
        // than "unknown (code)".
        if (code.isBlank()) return "操作失败"
        return messages[code] ?: "出现未知错误（$code）"
    }

    /** 可通过重置恢复的初始化错误码 */
    fun isResettable(code: String): Boolean =
        code == "KEY_INVALID" || code == "DB_UNAVAILABLE" || code == "KEY_CORRUPT"
}
