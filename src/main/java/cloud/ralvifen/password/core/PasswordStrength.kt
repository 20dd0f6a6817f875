package cloud.ralvifen.password.core

/** 强度：熵(bit) + 档位 label。 */
data class PasswordStrength(
    val bits: Double,
    val label: String,
)
