package cloud.ralvifen.password.core

/** 解锁口令（必有）+ 可选 keyfile 字节（null 表示不用）。[toString] 不带明文。 */
class VaultCreds(
    val password: String,
    val keyFile: ByteArray? = null,
) {
    /**
     * Printing these creds never shows the password or keyfile bytes.
     */
    override fun toString() = "VaultCreds(redacted)"
}
