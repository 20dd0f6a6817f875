/*
 * Renders the lazy-list row at an index as a full-width card and hands its body to
 * BackupCardContent along with the shared states.
 */
package app.vault.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import cloud.ralvifen.password.core.VaultBackup

class VaultBackupListItem(
    val backups: List<Any?>,
    val backupsState: MutableState<Any?>,
    val selectedState: MutableState<Any?>,
    val busyState: MutableState<Any?>,
    val verifyState: MutableState<Any?>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // An index outside the list or an element that is not a VaultBackup throws here.
        val backup = backups[index] as VaultBackup
        val cardModifier = Modifier.fillMaxWidth(1f)
        Card(modifier = cardModifier) {
            // Generic casts are unchecked, so value types are checked only when the states are
            // read. The card's column scope becomes the receiver.
            @Suppress("UNCHECKED_CAST") BackupCardContent(backup, backupsState as MutableState<List<VaultBackup>>, selectedState as MutableState<VaultBackup?>, busyState as MutableState<Boolean>, verifyState as MutableState<VaultBackup?>).invoke(this)
        }
    }
}
