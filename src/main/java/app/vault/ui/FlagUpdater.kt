/*
 * Returns a copy of each draft field with its sensitive flag set to the constructor's value.
 */
package app.vault.ui

import app.vault.DraftField

class FlagUpdater(
    private val sensitive: Boolean,
) : Function1<DraftField, DraftField> {
    override fun invoke(it: DraftField): DraftField = it.copy(sensitive = sensitive)
}
