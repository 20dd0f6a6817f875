package app.vault

/** Names of the built-in entry fields. */
object BuiltInFields {
    /**
     * All names are lowercase, so compare against a lowercased name.
     */
    val BUILTIN_FIELDS: Set<String> =
        setOf("title", "username", "password", "url", "notes", "otp")

    /** Returns the UTF-8 byte length of [value]. */
    fun utf8Length(value: String): Int = value.toByteArray(Charsets.UTF_8).size
}
