/*
 * Holds one exportable OTP link with its title and username.
 */
package cloud.ralvifen.password.core

/** 一条可导出的 OTP 条目（标题、用户名与链接） */
data class OtpExportEntry(val title: String, val username: String, val link: String) {
    /** 标题；有用户名时把用户名附在括号里 */
    val label: String
        get() = if (username.isEmpty()) title else "$title ($username)"
    /**
     * The text form is the label, for example "Mail (user1)", or just "Mail" when the username is
     * empty.
     */
    override fun toString(): String = label
}
