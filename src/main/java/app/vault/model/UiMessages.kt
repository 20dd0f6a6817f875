package app.vault.model

import app.vault.UnlockMessages

/** Failure texts for the editor. */
object UiMessages {
    fun build(retryAfterS: Int, @Suppress("UNUSED_PARAMETER") kind: Int, code: String): String =
        UnlockMessages.forFailure(code, retryAfterS)
}
