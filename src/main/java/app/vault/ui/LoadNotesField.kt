/*
 * Reveals an entry's notes by calling revealPassword with its id and "notes".
 */
package app.vault.ui

import cloud.ralvifen.password.core.VaultEntryDetail

class LoadNotesField(private val viewModel: VaultViewModel, private val detail: VaultEntryDetail) {
  suspend fun run(): Any? = viewModel.revealPassword(detail.id, "notes")
}
