/*
 * Reveals an entry's password by calling revealPassword with its id and "password".
 */
package app.vault.ui

import cloud.ralvifen.password.core.VaultEntryDetail

class LoadPasswordField(private val viewModel: VaultViewModel, private val detail: VaultEntryDetail) {
  suspend fun run(): Any? = viewModel.revealPassword(detail.id, "password")
}
