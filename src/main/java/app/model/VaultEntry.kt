package app.model

/** The entry being edited, under the name the editor's top bar gives it. */
typealias VaultEntry = app.vault.EntryDraft
