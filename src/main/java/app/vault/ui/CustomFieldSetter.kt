package app.vault.ui

import app.vault.DraftField
import kotlinx.coroutines.flow.update

/**
 * Writes one property of the draft field matching field.key: kind 0 its name, 1 and 2 its value
 * (a String), every other kind its sensitive flag (a Boolean). While the draft is null nothing changes.
 */
class CustomFieldSetter(
    private val viewModel: VaultViewModel,
    private val field: DraftField,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The cast happens before update, so a value of the wrong type throws before the
                // draft is touched.
                val text = value as String
                viewModel.draftFlow.update { current ->
                    current?.updateField(field.key) {
                        it.copy(name = text)
                    }
                }
            }
            1 -> {
                val text = value as String
                viewModel.draftFlow.update { current ->
                    current?.updateField(field.key) {
                        it.copy(value = text)
                    }
                }
            }
            2 -> {
                val text = value as String
                viewModel.draftFlow.update { current ->
                    current?.updateField(field.key) {
                        it.copy(value = text)
                    }
                }
            }
            else -> {
                val checked = value as Boolean
                viewModel.draftFlow.update { current ->
                    current?.updateField(field.key) {
                        it.copy(sensitive = checked)
                    }
                }
            }
        }
    }
}
