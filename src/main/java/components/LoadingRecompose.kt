package components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.vault.ui.VaultScreensAndHelpers
import compose.runtime.RuntimeCalls

/** Recomposes LoadingScreen with its arguments; kind 1 is the only kind built. */
class LoadingRecompose(
    private val modifier: Modifier,
    private val changed: Int,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        VaultScreensAndHelpers.LoadingScreen(modifier, composer, RuntimeCalls.updateChangedFlags(changed or 1))
    }
}
