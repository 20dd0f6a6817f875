package app.vault

/**
 * Immutable form state; each edit returns a copy, and tags stay raw text until parseTags splits
 * them.
 */
data class EntryDraft(
    val entryId: String? = null,
    val kind: String,
    val title: String = "",
    val username: String = "",
    val password: String = "",
    val url: String = "",
    val notes: String = "",
    val tags: String = "",
    val fields: List<DraftField> = emptyList(),
    val totp: String = "",
    val expires: String = "",
    val groupId: String,
    val nextFieldId: Long = 1,
) {
    /** Parses [tags] as a comma / space / newline / fullwidth-comma / ideographic-comma separated list, trimmed and deduplicated case-insensitively. */
    fun parseTags(): List<String> =
        tags.split(',', ' ', '\n', '，', '、')
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinctBy { it.lowercase() }

    /** Creates a copy with the field whose [DraftField.key] matches [id] modified by [block]. */
    fun updateField(id: Long, block: (DraftField) -> DraftField): EntryDraft =
        copy(fields = fields.map { if (it.key == id) block(it) else it })

    /** Creates a copy with a new [DraftField] appended, using and incrementing [nextFieldId]. */
    fun addField(name: String, value: String, secret: Boolean): EntryDraft {
        // Keys come from nextFieldId, and the counter advances on every add, so updateField can
        // still target one field by key after others are removed.
        val f = DraftField(nextFieldId, name, value, secret)
        return copy(fields = fields + f, nextFieldId = nextFieldId + 1)
    }

    // Only the id and kind are printed so that secrets stay out of logs.
    override fun toString(): String = "EntryDraft(id=$entryId, kind=$kind)"
}
