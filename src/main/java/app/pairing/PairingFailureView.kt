package app.pairing

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import cloud.ralvifen.password.core.CoreState

/** The start failure screen under the other name its callers use. */
object PairingFailureView {
    @JvmStatic
    fun show(state: CoreState.Failed, modifier: Modifier?, composer: Composer, changed: Int) =
        StartupFailure.show(state, modifier, composer, changed)
}
