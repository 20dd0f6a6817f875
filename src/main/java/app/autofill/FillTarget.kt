package app.autofill

import android.content.ContextWrapper
import app.autofill.credentials.FormCluster
import app.autofill.credentials.MatchedEntry
import app.autofill.credentials.FormSource
import structure.AutofillFields

/**
 * One fill target: the nodes of its AssistStructure ([structure]), the form to fill ([cluster])
 * and where the form lives ([target]). The service reads them as first, second and third, the
 * view model as prefs, cluster and source.
 */
class FillTarget(val structure: AutofillFields, val cluster: FormCluster, val target: FormSource) {
    val prefs: AutofillFields get() = structure
    val source: FormSource get() = target
    val first: AutofillFields get() = structure
    val second: FormCluster get() = cluster
    val third: FormSource get() = target
}

/**
 * The fill pipeline's steps (AutofillResponses) under the names the autofill view model calls them
 * by: [vaultOk] is the require-auth setting, [latinMode] tells that the user has just typed the
 * master password, [passkeyPickerOpen] whether an open-vault item may be offered.
 */
object FillResponseFactory {
    suspend fun fetchMatches(source: FormSource): List<MatchedEntry>? = AutofillResponses.fetchMatches(source)

    suspend fun buildFillResponse(
        context: ContextWrapper,
        request: FillTarget,
        matches: List<MatchedEntry>,
        vaultOk: Boolean,
        latinMode: Boolean,
        passkeyPickerOpen: Boolean,
    ): FillResponseHolder = AutofillResponses.buildFillResponse(context, request, matches, vaultOk, latinMode, passkeyPickerOpen)
}

/** The number of items the response holds. */
val FillResponseHolder.itemCount: Int get() = flags

/** The core-call helper under the name some callers give it. */
typealias VaultClient = VaultRpc
