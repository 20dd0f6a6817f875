/*
 * Keeps the backup screen's state as internal MutableStateFlow sources exposed as read-only
 * StateFlows, and starts each backup operation in viewModelScope. Every public action except
 * clearMessage and loadBackups returns early while loadingSource is true. verifyBackupJob and
 * importFromUri set that flag while they run. Helper coroutines in this package, such as
 * verifyBackupJob, write their results straight into the source fields. onVaultLocked wipes the
 * session's data when the vault locks.
 */
package app.vault.ui

import android.app.Application
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.vault.ErrorScope
import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.VaultBackup
import cloud.ralvifen.password.core.VaultCreds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.vault.VaultUi
import app.vault2.AppLifecycleTracker
import app.vault2.FileTooLarge
import app.vault2.FileUnreadable
import app.vault2.OkFileResult
import app.vault2.readToTempFile

/** 备份页逻辑。 */
class BackupViewModel(application: Application) :
    ErrorViewModel(application) {
    internal val backupsFlowSource = MutableStateFlow<List<VaultBackup>>(emptyList())
    val backupsState: StateFlow<List<VaultBackup>> = backupsFlowSource.asStateFlow()

    internal val loadingSource = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = loadingSource.asStateFlow()

    /**
     * verifyBackupJob writes this as the verified backup's name paired with the value
     * VaultApi.backupVerify returned.
     */
    internal val selectedSource = MutableStateFlow<Pair<String, Any?>?>(null)
    val selectedState: StateFlow<Pair<String, Any?>?> = selectedSource.asStateFlow()

    internal val previewSource = MutableStateFlow<PreviewState?>(null)
    val previewState: StateFlow<PreviewState?> = previewSource.asStateFlow()

    internal val messageSource = MutableStateFlow<String?>(null)
    val messageState: StateFlow<String?> = messageSource.asStateFlow()

    @JvmField
    var pendingExport: ExportFormat? = null
    var pendingUri: Uri? = null

    /**
     * Clears the pending export, the URI, the preview, the selection, the message and the backup
     * list. loadingSource is left unchanged.
     */
    override fun onVaultLocked() {
        pendingExport = null
        pendingUri = null
        previewSource.value = null
        selectedSource.value = null
        messageSource.value = null
        backupsFlowSource.value = emptyList()
    }

    fun clearMessage() {
        messageSource.value = null
    }

    fun exportPendingTo(uri: Uri?) {
        // The request is read and cleared before any check runs, so a null uri or a busy state
        // drops it instead of keeping it for a later call.
        val request = pendingExport
        pendingExport = null
        if (request != null && uri != null) {
            if (loadingSource.value) return
            viewModelScope.launch { exportCoroutine(this@BackupViewModel, request, uri) }
        }
    }

    fun loadBackups() {
        viewModelScope.launch { backupListCoroutine(this@BackupViewModel) }
    }

    fun verifyBackup(backup: VaultBackup, creds: VaultCreds) {
        if (loadingSource.value) return
        viewModelScope.launch { verifyBackupJob(this@BackupViewModel, backup, creds) }
    }

    /** Reads what restoring [backup] would change, for the user to choose how to restore. */
    fun previewRestore(backup: VaultBackup, creds: VaultCreds) {
        if (loadingSource.value) return
        viewModelScope.launch { restorePreviewCoroutine(this@BackupViewModel, backup, creds) }
    }

    fun restoreEntries(mode: String, selectedIds: Set<String>) {
        val preview = previewSource.value ?: return
        if (loadingSource.value) return
        // Only entries the preview reports as only in the backup or as changed can be picked. For
        // example, onlyInBackup ids [a, b] and changed ids [b, c] give [a, b, c], and selectedIds
        // {c, x} then leaves [c].
        val ids =
            (preview.preview.onlyInBackup + preview.preview.changed).map { it.id }.distinct()
        val selected = ids.filter { it in selectedIds }
        // && binds tighter than ||. So "entries" needs at least one surviving id, while "merge"
        // and "replace" pass with an empty selection. Any other mode is ignored.
        val valid = mode == "entries" && selected.isNotEmpty() || mode == "merge" || mode == "replace"
        if (!valid) return
        viewModelScope.launch { restoreBackupCoroutine(this@BackupViewModel, preview, mode, selected) }
    }

    /**
     * 将所选文件读入本地后交给 importAction 导入。
     */
    fun importFromUri(
        uri: Uri,
        fileName: String,
        importAction: suspend (String) -> ApiResult<*>,
    ) {
        if (loadingSource.value) return
        viewModelScope.launch {
            loadingSource.value = true
            try {
                // Reads the file on the IO dispatcher. The last argument, 64L shl 20, is
                // 67,108,864 bytes (64 MiB).
                when (val read = withContext(Dispatchers.IO) { readToTempFile(app, fileName, uri, 64L shl 20) }) {
                    FileTooLarge -> showMessage("文件太大")
                    FileUnreadable -> showMessage("无法读取所选文件")
                    is OkFileResult -> try {
                        // importAction gets the temp copy's absolute path. On Ok its value goes
                        // into the message, other observers are notified, and loadBackups starts a
                        // separate coroutine to refresh the list.
                        when (val result = importAction(read.file.absolutePath)) {
                            is ApiResult.Ok -> {
                                messageSource.value = "导入完成：${result.value}。\n导入前已自动备份。"
                                AppLifecycleTracker.notifyDataChanged()
                                loadBackups()
                            }
                            is ApiResult.Fail -> showFailure(result, ErrorScope.IMPORT)
                        }
                    } finally {
                        // The inner finally deletes the temp copy whether importAction returns Ok
                        // or Fail, or throws.
                        VaultUi.deleteSecurely(read.file)
                    }
                }
            } finally {
                // The outer finally clears the flag on every path, including a too-large or
                // unreadable file and any exception.
                loadingSource.value = false
            }
        }
    }
}
