/*
 * Handles one autofill save request. It parses the view structure of every fill context into field
 * nodes, then picks a save candidate using the service's package name and app label. If there is
 * no candidate, the callback succeeds with nothing to save. From Android P on, the callback
 * receives an IntentSender; on older releases the service starts the activity itself and then
 * reports success. Any exception other than cancellation is logged by class name and reported
 * through onFailure.
 */
package app.autofill

import android.os.Build
import android.service.autofill.SaveCallback
import android.service.autofill.SaveRequest
import app.autofill.credentials.TokenStore
import app.messages.buildAutofillFields
import app.autofill.AutofillResponseBuilder.buildSaveIntent
import app.autofill.AutofillResponseBuilder.buildSaveSender
import cloud.ralvifen.password.autofill.VaultAutofillService
import java.util.concurrent.CancellationException

internal class SaveAutofillTask(
    private val request: SaveRequest,
    private val service: VaultAutofillService,
    private val callback: SaveCallback
) {
    fun run() {
        try {
            val allFields = request.fillContexts.map { ctx ->
                buildAutofillFields(
                    ctx.structure,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ctx.focusedId else null,
                    true
                ).nodes
            }
            val candidate = findSaveCandidate(
                allFields,
                service.packageName,
                service::appLabel
            )
            if (candidate == null) {
                callback.onSuccess()
                return
            }
            // The candidate stays in TokenStore, and only the issued token travels with the sender or
            // intent.
            val token = TokenStore.issueToken(candidate)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                callback.onSuccess(buildSaveSender(service, token))
            } else {
                service.startActivity(buildSaveIntent(service, token))
                callback.onSuccess()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            android.util.Log.w(
                "MoonPassword",
                "save failed: ${e::class.java.simpleName}"
            )
            callback.onFailure(null)
        }
    }
}
