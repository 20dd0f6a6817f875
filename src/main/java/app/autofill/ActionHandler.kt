/*
 * Dispatches on the mode fixed at construction: each branch casts the held target and the incoming
 * value to the types it expects, then either performs a side effect and returns Unit or returns a
 * computed value.
 */
package app.autofill

import app.pairing.PairingViewModel
import app.pairing.SetAutoUpdateTask
import app.vault.DraftField
import app.vault.EntryDraft
import app.vault2.AutofillSettings

internal class ActionHandler(private val mode: Int, private val target: Any?) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        return when (mode) {
            0 -> {
                val checked = value as Boolean
                (target as AutofillSettings).apply {
                    setRequireAuth(checked)
                }
                Unit
            }
            1 -> {
                val enabled = value as Boolean
                (target as PairingViewModel).runUpdateTask(SetAutoUpdateTask(enabled, null))
                Unit
            }
            2 -> {
                val onClose = target as (() -> Unit)?
                onClose?.invoke()
                Unit
            }
            3 -> {
                val draft = value as EntryDraft
                val field = target as DraftField
                // Only fields whose key is the very same object as field.key (===) are dropped; a
                // key that is equal by equals() but is a distinct object is kept.
                draft.copy(fields = draft.fields.filterNot { it.key === field.key })
            }
            4 -> if (value === target) "(this Collection)" else value.toString()
            else -> {
                // Any mode other than 0 to 4 lands here, so the value must be a Map.Entry; a key
                // or value that is the map itself prints as a placeholder instead of recursing,
                // e.g. key "a" holding the map gives a=(this Map).
                val entry = value as Map.Entry<*, *>
                val map = target
                "${if (entry.key === map) "(this Map)" else entry.key.toString()}=${if (entry.value === map) "(this Map)" else entry.value.toString()}"
            }
        }
    }
}
