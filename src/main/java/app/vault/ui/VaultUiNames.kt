// Names the vault's view models, actions and screens call in this package: the back-stack items,
// the view-model base, the result families under the names their handlers match, and the small
// jobs that R8 kept as classes named after suspend functions.
package app.vault.ui

import androidx.compose.runtime.MutableState
import app.vault.ErrorScope
import app.vault.FailureMessages
import app.vault2.QuickUnlockSucceeded
import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.CoreState
import cloud.ralvifen.password.core.TotpCode
import cloud.ralvifen.password.core.VaultCreds
import cloud.ralvifen.password.core.VaultEntryDetail
import cloud.ralvifen.password.core.VaultHistoryVersion
import kotlinx.coroutines.CoroutineScope

/** One item of the vault tab's back stack ([UnlockViewModel.backStack]); an empty stack is the list. */
interface EntrySummaryItem

/** Back-stack item of the encrypted-backup page offered after the vault is created or rekeyed. */
object QuickOfferMarker : EntrySummaryItem {
    override fun toString() = "QuickOffer"
}

/** UnlockViewModel's base: the messages and failure handling of [ErrorViewModel]. */
typealias BaseVaultViewModel = ErrorViewModel

/** The vault-wide actions object: the unlock view model under the name its callers give it. */
typealias VaultActions = UnlockViewModel

/** The restore preview waiting for the user's choice: [PreviewState] under its other name. */
typealias RestoreTarget = PreviewState

/** The detail view's state types, as [collectStates] names them. */
typealias EntryCiphertext = VaultEntryDetail
typealias TotpNowResponse = TotpCode
typealias AuditSummary = VaultHistoryVersion
typealias Tag = String

/** A completion callback: UnlockViewModelAction and the like. */
typealias ActionCompletion = Function0<Any?>

fun ActionCompletion.onDone() {
    invoke()
}

/** Whether the core has started. */
val CoreState.isReady: Boolean get() = this is CoreState.Ready

/** A pending export: where [BackupViewModel.exportPendingTo] sends the picked document. */
sealed interface ExportFormat {
    /** The credentials that confirm the export. */
    val password: VaultCreds
}

/** Encrypted copy: [primaryCredentials] confirm the vault, [remoteCredentials] protect the file. */
class EncryptedExportFormat(val primaryCredentials: VaultCreds, val remoteCredentials: VaultCreds) : ExportFormat {
    override val password: VaultCreds get() = primaryCredentials
    /** The file's own credentials. */
    val fido2: VaultCreds get() = remoteCredentials
    override fun toString() = "EncryptedExportFormat"
}

/** Plaintext CSV, confirmed with the vault's credentials. */
class CsvExportFormat(override val password: VaultCreds) : ExportFormat {
    override fun toString() = "CsvExportFormat"
}

/** Failure texts under the names the view models call. */
fun FailureMessages.Companion.format(code: String, retryAfterS: Int, section: ErrorScope): String =
    forFailure(code, retryAfterS, section)

fun FailureMessages.Companion.failureMessage(retryAfterS: Int, @Suppress("UNUSED_PARAMETER") kind: Int, code: String): String =
    forFailure(code, retryAfterS)

fun FailureMessages.Companion.indeterminate(code: String, retryAfterS: Int): String = forFailure(code, retryAfterS)

/** The jobs the unlock view model launches on creation and after a lock. */
internal suspend fun UnlockInitJob(vm: UnlockViewModel) = vm.unlockInit()

internal suspend fun RefreshEntriesJob(vm: UnlockViewModel) = refreshStatusAction(vm)

/** After a lock, reads the status again: the vault may be gone, or locked out for a while. */
internal suspend fun LockJob(vm: UnlockViewModel) = refreshStatusAction(vm)

internal suspend fun QuickUnlockCheckJob(vm: UnlockViewModel) = vm.updateQuickUnlockState()

/** The settings writers under the names [VaultEventHandler] calls. */
internal suspend fun SetAutolockCoroutine(seconds: Int, vm: UnlockViewModel) = setAutolockCoroutine(seconds, vm)

internal suspend fun ClipClearCoroutine(seconds: Int, vm: UnlockViewModel) = clipClearCoroutine(seconds, vm)

/** Biometric quick unlock succeeded: unlock with the decrypted credentials. */
internal suspend fun UnlockAction(vm: UnlockViewModel, result: QuickUnlockSucceeded) = vm.unlockVault(result.creds)

/** Entry restore from the trash, launched as a block; [completion] pops the detail. */
class RestoreEntry(
    private val id: String,
    private val vm: VaultViewModel,
    private val completion: ActionCompletion,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = restoreEntry(vm, id) { completion.onDone() }
}

/** Copies one field of an entry: the detail action's background block. */
class ItemResolveLambda(
    private val entryId: String,
    private val field: String,
    private val vm: VaultViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.copyEntryCoroutine(entryId, field)
}

/** Saves an attachment to the picked document. */
internal suspend fun saveAttachmentTask(vm: VaultViewModel, entryId: String, name: String, uri: android.net.Uri) =
    saveAttachment(vm, entryId, name, uri)

/** Copies a field through the core and the clipboard guard. */
internal suspend fun VaultViewModel.copyEntryCoroutine(entryId: String, field: String) = copyEntry(entryId, field, this)

/** The TOTP row's state helpers. */
object TotpRow {
    @JvmStatic
    fun setEnabledState(state: MutableState<Boolean>, enabled: Boolean) {
        state.value = enabled
    }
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

/** Verify one backup with its credentials. */
internal suspend fun VerifyBackupJob(vm: BackupViewModel, backup: cloud.ralvifen.password.core.VaultBackup, creds: VaultCreds) =
    verifyBackupJob(vm, backup, creds)

/** The export of a pending format into the picked document. */
internal suspend fun runExport(vm: BackupViewModel, format: ExportFormat, uri: android.net.Uri) = exportCoroutine(vm, format, uri)

/** Copies a picked import file into the cache, up to [limit] bytes. */
internal fun readFileRequest(context: android.content.Context, suffix: String, uri: android.net.Uri, limit: Long) =
    app.vault2.readToTempFile(context, suffix, uri, limit)

/** Sends [value] without suspending, as on a channel; dropped when the buffer is full. */
fun <T> kotlinx.coroutines.flow.MutableSharedFlow<T>.trySend(value: T) = tryEmit(value)
