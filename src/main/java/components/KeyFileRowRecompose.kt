/*
 * A restart callback that calls KeyFileRow again with the five arguments captured at construction,
 * using the composer passed to invoke.
 */
package components

import androidx.compose.runtime.Composer
import app.vault.ui.KeyFile
import app.vault.ui.VaultScreensAndHelpers
import compose.runtime.RuntimeCalls

/** Recomposes KeyFileRow with its arguments. */
class KeyFileRowRecompose(
    private val keyFile: KeyFile?,
    private val onKeyFileChange: (Any?) -> Any?,
    private val label: String,
    private val onMessage: (Any?) -> Any?,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // OR-ing 1 into changed sets its lowest bit before updateChangedFlags, and the force
        // argument is not read.
        VaultScreensAndHelpers.KeyFileRow(keyFile, onKeyFileChange, label, onMessage, composer, RuntimeCalls.updateChangedFlags(changed or 1))
    }
}
