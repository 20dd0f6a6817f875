/*
 * Pairs a generated value with its strength. toString leaves the value out.
 */
package cloud.ralvifen.password.core

data class GeneratedSecret(val value: String, val strength: PasswordStrength) {
    // 不把生成的密码本身写进文本表示
    override fun toString(): String = "GeneratedSecret(strength=$strength)"
}
