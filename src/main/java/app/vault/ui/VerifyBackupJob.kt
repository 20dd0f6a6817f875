/*
 * Verifies one backup by name through VaultApi and keeps loadingSource true until the call ends or
 * throws. On Ok it stores the name and the result in selectedSource, and on Fail it reports the
 * failure under ErrorScope.BACKUP.
 */
package app.vault.ui

import app.vault.ErrorScope
import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.VaultApi
import cloud.ralvifen.password.core.VaultBackup
import cloud.ralvifen.password.core.VaultCreds

/** 校验备份 */
internal suspend fun verifyBackupJob(
    viewModel: BackupViewModel,
    backup: VaultBackup,
    creds: VaultCreds,
) {
    viewModel.loadingSource.value = true
    try {
        when (val result = VaultApi.backupVerify(backup.name, creds)) {
            is ApiResult.Ok -> viewModel.selectedSource.value = Pair(backup.name, result.value)
            is ApiResult.Fail -> viewModel.showFailure(result, ErrorScope.BACKUP)
        }
    } finally {
        viewModel.loadingSource.value = false
    }
}
