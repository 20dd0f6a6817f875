/*
 * Keeps a backup screen's arguments so a later recomposition can call that screen again on its
 * own.
 */
package app.vault.ui

import androidx.compose.runtime.Composer
import compose.runtime.RuntimeCalls

/** Recomposes the export screen (kind 2) or the import screen (kind 3) with its arguments. */
internal class BackupScreenRecompose(
    private val viewModel: UnlockViewModel,
    private val backupViewModel: BackupViewModel,
    private val onMessage: (Any?) -> Any?,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Only kind 2 picks the export screen; 3, or any other value, falls to the import screen.
        when (kind) {
            // The low bit is set in changed before updateChangedFlags, and the runtime's force
            // argument is not passed on.
            2 -> VaultScreensAndHelpers.ExportScreen(viewModel, backupViewModel, onMessage, composer, RuntimeCalls.updateChangedFlags(changed or 1))
            else -> VaultScreensAndHelpers.ImportScreen(viewModel, backupViewModel, onMessage, composer, RuntimeCalls.updateChangedFlags(changed or 1))
        }
    }
}
