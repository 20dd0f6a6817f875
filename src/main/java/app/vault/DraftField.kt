package app.vault

/**
 * Equality still compares all four fields, and only toString is narrowed.
 */
data class DraftField(
    val key: Long,
    val name: String,
    val value: String,
    val sensitive: Boolean,
) {
    // Leaves out name and value
    override fun toString(): String = "DraftField(key=$key)"
}
