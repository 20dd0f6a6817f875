/*
 * Renders one backup as a card for a Compose column. It shows the backup's reason label, a line
 * with its timestamp and size, an optional note, and two buttons. The buttons make no calls
 * themselves: restore puts this backup into selectedState and verify puts it into verifyState. The
 * card reads busyState, backupsState and those shared MutableStates, and whoever watches them
 * carries out the work. The scope argument is not used.
 */
package app.vault.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.vault.VaultLabels
import app.vault.VaultUtils
import cloud.ralvifen.password.R
import cloud.ralvifen.password.core.VaultBackup
import render.ActionButton

internal class BackupCardContent(
    private val backup: VaultBackup,
    private val backupsState: MutableState<List<VaultBackup>>,
    private val selectedState: MutableState<VaultBackup?>,
    private val busyState: MutableState<Boolean>,
    private val verifyState: MutableState<VaultBackup?>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            Text(VaultLabels.reasonLabel(backup.reason), style = MaterialTheme.typography.bodyLarge)
            subtitleText(
                "${VaultLabels.formatTimestamp(backup.time)} · ${VaultUtils.formatSize(backup.size)}",
            )
            // backupsState.value is read during composition, so a change to the list recomposes
            // this card and re-runs the check for the after-password-change note.
            if (VaultUtils.isAfterLastRekey(backupsState.value, backup)) {
                subtitleText(
                    stringResource(R.string.text_after_password_change),
                )
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Both buttons are disabled while busyState is true. They only store the
                // backup, in selectedState or verifyState; observers of those states do the actual
                // work.
                ActionButton(
                    text = "恢复",
                    onClick = { selectedState.value = backup },
                    enabled = !busyState.value,
                )
                // This button writes to verifyState rather than selectedState, so restore and
                // verify requests reach different observers even though both carry the same
                // backup.
                ActionButton(
                    text = "校验",
                    onClick = { verifyState.value = backup },
                    enabled = !busyState.value,
                )
            }
        }
    }
}
