package app.vault.ui

import app.vault.EntryDraft
import app.vault.GeneratorOptions

/** Single-property copies of the editor's data classes, for Java callers (which can't name arguments). */
object DraftEdits {
    /** The draft with another entry kind. */
    @JvmStatic
    fun withKind(draft: EntryDraft, kind: String): EntryDraft = draft.copy(kind = kind)

    /** The draft moved to another group. */
    @JvmStatic
    fun withGroup(draft: EntryDraft, groupId: String): EntryDraft = draft.copy(groupId = groupId)

    /** Generator options for a passphrase ([passphrase] true) or a password. */
    @JvmStatic
    fun withPassphrase(options: GeneratorOptions, passphrase: Boolean): GeneratorOptions = options.copy(passphrase = passphrase)
}
