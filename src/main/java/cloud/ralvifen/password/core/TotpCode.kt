package cloud.ralvifen.password.core

/** TOTP 结果：当前码 + 距下一跳秒数。 */
data class TotpCode(
    val code: String,
    val secondsLeft: Int,
) {
    /** 日志 / 异常里也不带 code。 */
    override fun toString() = "TotpCode(secondsLeft=$secondsLeft)"
}
