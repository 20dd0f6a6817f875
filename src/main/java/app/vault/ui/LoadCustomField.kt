/*
 * Reveals one custom field of an entry through revealPassword, passing the entry id and "field:"
 * plus the field name.
 */
package app.vault.ui

import cloud.ralvifen.password.core.VaultEntryDetail
import cloud.ralvifen.password.core.VaultField

class LoadCustomField(private val viewModel: VaultViewModel, private val detail: VaultEntryDetail, private val field: VaultField) {
  suspend fun run(): Any? = viewModel.revealPassword(detail.id, "field:" + field.name)
}
