package app.vault.ui

import androidx.compose.runtime.Composer
import compose.runtime.RuntimeCalls

/** Recomposes the change-password screen with its arguments; kind 1 is the only kind built. */
class ChangePasswordRecompose(
    private val viewModel: UnlockViewModel,
    private val onMessage: (Any?) -> Any?,
    private val changed: Int,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        VaultScreensAndHelpers.ChangePasswordScreen(viewModel, onMessage, composer, RuntimeCalls.updateChangedFlags(changed or 1))
    }
}
