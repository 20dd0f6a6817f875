package app.autofill

import app.autofill.credentials.MatchedEntry
import app.autofill.credentials.SaveCandidate
import cloud.ralvifen.password.R
import cloud.ralvifen.password.core.ApiResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

// The save screen's states and jobs under the names the save activity and ReceiverActionFunction
// use for them.

/** The captured login a save runs for. */
typealias SaveProviderState = SaveCandidate

/** Marker of the save form's states under their other names (Form in FormState.kt, Done). */
interface FormStateMarker

/** The new-entry form; its first flag tells that a save runs. */
typealias FormState = EntryViewModel.EntryUiEventState.Form

/** A [FormState] with the default mask of its constructor: bit 0 leaves [busy] false, bit 1 [error] null. */
fun FormState(busy: Boolean, error: String?, defaults: Int): FormState =
    FormState(if (defaults and 1 != 0) false else busy, if (defaults and 2 != 0) null else error)

val EntryViewModel.EntryUiEventState.Form.busy: Boolean get() = urlOnly

/** An [EntryViewModel.EntryUiEventState.EntryUpdateState] with its constructor's default mask (bits 0 to 2). */
fun EntryUpdateState(entry: MatchedEntry, busy: Boolean, error: String?, defaults: Int): EntryViewModel.EntryUiEventState.EntryUpdateState =
    EntryViewModel.EntryUiEventState.EntryUpdateState(entry, if (defaults and 2 != 0) false else busy, if (defaults and 4 != 0) null else error)

/** The update offer; its flag tells that the update runs. */
val EntryViewModel.EntryUiEventState.EntryUpdateState.busy: Boolean get() = conflict

/** UpdateEntryJob as the coroutine the "update" choice launches ([completion] is not used). */
class SaveEntryJob(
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
            is ApiResult.Fail -> viewModel.events.value = FormState(false, result.message)
        }
    }
}
