/*
 * Builds a copy of the field with its name set to value, and all three branches give the same
 * result.
 */
package app.vault.ui

import app.vault.DraftField

/** Every mode replaces the name. */
class FieldNameUpdater(
    private val value: String,
    private val mode: Int,
) : Function1<DraftField, DraftField> {
    override fun invoke(it: DraftField): DraftField =
        when (mode) {
            0 -> it.copy(name = value)
            1 -> it.copy(name = value)
            else -> it.copy(name = value)
        }
}
