package app.vault.ui

/** A picked key file (name and bytes), under the name the vault screens give it. */
typealias PickedFile = KeyFile
