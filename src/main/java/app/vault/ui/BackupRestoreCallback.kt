package app.vault.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import cloud.ralvifen.password.core.VaultBackup
import cloud.ralvifen.password.core.VaultCreds
import kotlinx.coroutines.launch

/**
 * Called with credentials from the dialog, and closes the dialog first. Mode 0 previews a restore
 * through the owner. Other modes launch VerifyBackupJob directly, but not while loadingSource is true.
 */
class BackupRestoreCallback(
    private val owner: BackupViewModel,
    private val backup: VaultBackup,
    private val dialogState: MutableState<Any?>,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        // Throws ClassCastException unless given VaultCreds.
        val creds = obj as VaultCreds
        when (mode) {
            0 -> {
                dialogState.value = null
                owner.previewRestore(backup, creds)
            }
            else -> {
                dialogState.value = null
                val currentOwner = owner
                val currentBackup = backup
                if (!currentOwner.loadingSource.value) {
                    currentOwner.viewModelScope.launch { verifyBackupJob(currentOwner, currentBackup, creds) }
                }
            }
        }
    }
}
