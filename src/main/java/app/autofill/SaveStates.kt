package app.autofill

import app.autofill.credentials.MatchedEntry
import app.autofill.credentials.SaveCandidate
import cloud.ralvifen.password.R
import cloud.ralvifen.password.core.ApiResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

// The save screen's states as ReceiverActionFunction builds them, and its jobs.

/** Marker of the save form's states under their other names (Form in FormState.kt, Done). */
interface FormStateMarker

/** An [EntryViewModel.EntryUiEventState.FormState] with the default mask of its constructor: bit 0 leaves busy false, bit 1 error null. */
fun FormState(busy: Boolean, error: String?, defaults: Int): EntryViewModel.EntryUiEventState.FormState =
    EntryViewModel.EntryUiEventState.FormState(if (defaults and 1 != 0) false else busy, if (defaults and 2 != 0) null else error)

/** An [EntryViewModel.EntryUiEventState.EntryUpdateState] with its constructor's default mask (bits 0 to 2). */
fun EntryUpdateState(entry: MatchedEntry, busy: Boolean, error: String?, defaults: Int): EntryViewModel.EntryUiEventState.EntryUpdateState =
    EntryViewModel.EntryUiEventState.EntryUpdateState(entry, if (defaults and 2 != 0) false else busy, if (defaults and 4 != 0) null else error)

/** UpdateEntryJob as the coroutine the "update" choice launches ([completion] is not used). */
class UpdateEntryCoroutine(
    item: MatchedEntry,
    viewModel: EntryViewModel,
    password: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    private val job = UpdateEntryJob(item, viewModel, password)

    override suspend fun invoke(scope: CoroutineScope) = job.execute()
}

/**
 * Adds the login of the new-entry form ([payload], an entry's JSON) as a vault entry: done on
 * success, the form again with the core's message on failure ([completion] is not used).
 */
class VaultAddEntry(
    private val payload: JSONObject,
    private val viewModel: EntryViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (val result = VaultRpc.callCore("vault.add", JSONObject().put("entry", payload)) { }) {
            is ApiResult.Ok -> viewModel.events.value =
                EntryViewModel.EntryUiEventState.Done(viewModel.resolveString(R.string.entry_autofill_saved))
            is ApiResult.Fail -> viewModel.events.value = EntryViewModel.EntryUiEventState.FormState(false, result.message)
        }
    }
}
