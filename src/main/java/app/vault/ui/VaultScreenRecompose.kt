/*
 * Acts as a Compose recompose callback: invoking it redraws one of two vault screens using the
 * view model, message callback and modifier captured at construction, and ignores its force
 * argument.
 */
package app.vault.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import compose.runtime.RuntimeCalls

/** Recomposes the unlock screen (kind 0) or the create screen (kind 1) with its arguments. */
class VaultScreenRecompose(
    private val viewModel: UnlockViewModel,
    private val onMessage: (Any?) -> Any?,
    private val modifier: Modifier,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Any kind other than 0 selects the create screen, not just 1.
        when (kind) {
            0 -> VaultScreensAndHelpers.UnlockScreen(viewModel, onMessage, modifier, composer, RuntimeCalls.updateChangedFlags(changed or 1))
            else -> VaultScreensAndHelpers.CreateVaultScreen(viewModel, onMessage, modifier, composer, RuntimeCalls.updateChangedFlags(changed or 1))
        }
    }
}
