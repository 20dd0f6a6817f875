package app.vault2

import app.vault.ui.VaultEventHandler

/**
 * Kind 0 maps a prompt outcome to a result.
 */
internal class ConditionalResultCallback(
    val kind: Int,
    val target: Any?,
) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val cancelled = first as Boolean
                val msg = second as String
                // A cancel takes precedence, and the message is dropped.
                val result = if (cancelled) QuickUnlockCancelled else MessageResult(msg)
                (target as VaultEventHandler).invoke(result)
                return Unit
            }
            // Only kind 0 is built (by QuickUnlockAction); R8 merged a kotlinx.coroutines flow
            // check into the other kinds, which the library does itself.
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
