// Small types of the vault's screens and view models: the back-stack items, the pending export
// formats, and the jobs kept as classes that launch a suspend function (restore, copy, imports).
package app.vault.ui

import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.VaultCreds
import kotlinx.coroutines.CoroutineScope

/** One item of the vault tab's back stack ([UnlockViewModel.backStack]); an empty stack is the list. */
interface BackStackItem

/** Back-stack item of the encrypted-backup page offered after the vault is created or rekeyed. */
object ExportKey : BackStackItem {
    override fun toString() = "Export"
}

/** A pending export: where [BackupViewModel.exportPendingTo] sends the picked document. */
sealed interface ExportFormat {
    /** The credentials that confirm the export. */
    val password: VaultCreds
}

/** Encrypted copy: [primaryCredentials] confirm the vault, [remoteCredentials] protect the file. */
class EncryptedExportFormat(val primaryCredentials: VaultCreds, val remoteCredentials: VaultCreds) : ExportFormat {
    override val password: VaultCreds get() = primaryCredentials
    override fun toString() = "EncryptedExportFormat"
}

/** Plaintext CSV, confirmed with the vault's credentials. */
class CsvExportFormat(override val password: VaultCreds) : ExportFormat {
    override fun toString() = "CsvExportFormat"
}

/** Entry restore from the trash, launched as a block; [completion] pops the detail. */
class RestoreEntry(
    private val id: String,
    private val vm: VaultViewModel,
    private val completion: () -> Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = restoreEntry(vm, id) { completion() }
}

/** Copies one field of an entry: the detail action's background block. */
class CopyEntryFieldJob(
    private val entryId: String,
    private val field: String,
    private val vm: VaultViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = copyEntry(entryId, field, vm)
}

/** The import jobs, built where the picked file is known and run with its local copy. */
class CsvImportCoroutine(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (String) -> ApiResult<*> {
    override suspend fun invoke(path: String): ApiResult<*> = csvImportCoroutine(path)
}

class FileImportCoroutine(private val creds: VaultCreds) : suspend (String) -> ApiResult<*> {
    override suspend fun invoke(path: String): ApiResult<*> = fileImportCoroutine(path, creds)
}

class ImportBitwardenJob(
    private val vm: BackupViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (String) -> ApiResult<*> {
    override suspend fun invoke(path: String): ApiResult<*> = importBitwardenJob(path, vm)
}

