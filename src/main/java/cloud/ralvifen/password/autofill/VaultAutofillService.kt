/*
 * Answers the system's autofill fill and save requests on a coroutine scope that lives as long as
 * the service. A fill request starts a FillWithTimeout job, and the request's cancellation signal
 * cancels that job. A save request runs AutofillResponses.save and then reports success.
 * buildFillResponse picks one of four results: null, a response with save info only, an unlock
 * authentication over the login fields, or a response built from the matching entries.
 */
package cloud.ralvifen.password.autofill

import app.autofill.AutofillResponseBuilder
import app.autofill.AutofillResponses
import app.autofill.VaultRpc
import app.autofill.FillWithTimeout
import cloud.ralvifen.password.R
import app.vault2.AutofillSettings

import android.content.Intent
import android.os.Build
import android.os.CancellationSignal
import android.service.autofill.AutofillService
import android.service.autofill.FillCallback
import android.service.autofill.FillRequest
import android.service.autofill.FillResponse
import android.service.autofill.SaveCallback
import android.service.autofill.SaveRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The autofill system service. Fill requests are answered with save
 * info only, with an unlock authentication while the vault is locked,
 * or with the matching entries; save requests run in the service scope.
 */
class VaultAutofillService : AutofillService() {

    /**
     * A SupervisorJob keeps one failed fill or save coroutine from cancelling the scope or its
     * siblings, and Dispatchers.Default keeps that work off the main thread.
     */
    private val scope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun onDestroy() {
        // Cancelling first stops pending fill and save coroutines before the service is torn down;
        // the scope cannot launch anything afterwards.
        scope.cancel()
        super.onDestroy()
    }

    override fun onFillRequest(
        request: FillRequest,
        cancellationSignal: CancellationSignal,
        callback: FillCallback,
    ) {
        val job = scope.launch {
            FillWithTimeout(callback, this@VaultAutofillService, request).run()
        }
        // This returns at once, and the launched job answers the callback; a system cancellation
        // cancels the job instead.
        cancellationSignal.setOnCancelListener { job.cancel() }
    }

    override fun onSaveRequest(request: SaveRequest, callback: SaveCallback) {
        // onSuccess is reached only after save returns, so if save throws, no success is reported.
        scope.launch {
            AutofillResponses.save(this@VaultAutofillService, request)
            callback.onSuccess()
        }
    }

    companion object {

        /**
         * Returns null when there is no fill context or login target, the status call fails, or no
         * vault exists.
         */
        @JvmStatic suspend fun buildFillResponse(service: VaultAutofillService, request: FillRequest): FillResponse? {
            val fillContexts = request.fillContexts
            val fillContext = fillContexts.firstOrNull() ?: return null
            // Same-origin fallback is allowed only when the user asked for autofill manually.
            val manual = (request.flags and FillRequest.FLAG_MANUAL_REQUEST) != 0
            val target = AutofillResponses.loginTarget(
                service,
                structure = fillContext.structure,
                explicitFocusedId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) fillContext.focusedId else null,
                allowSameOriginFallback = manual,
            ) ?: return null
            // A Fail result becomes null, the same as offering nothing.
            val status = VaultRpc.fetchStatus().okOrNull ?: return null
            if (!status.exists) return null

            val cluster = target.cluster
            // A cluster that is not interactive gets no datasets, only the offer to save.
            if (!cluster.isInteractive) {
                val info = AutofillResponseBuilder.buildSaveInfo(target.structure, cluster) ?: return null
                return FillResponse.Builder().setSaveInfo(info).build()
            }
            // While the vault is locked, tapping any cluster field opens AutofillAuthActivity in
            // unlock mode, and save info is still attached when it can be built.
            if (!status.unlocked) {
                val intent = Intent(service, AutofillAuthActivity::class.java)
                    .putExtra("cloud.ralvifen.password.autofill.MODE", "unlock")
                // Every field of the login cluster triggers the unlock activity.
                val ids = cluster.fields
                    .map { it.node.ref }
                    .map { target.structure.autofillIdOf(it) }
                    .toTypedArray()
                return FillResponse.Builder()
                    .setAuthentication(
                        ids,
                        AutofillResponseBuilder.activityIntentSender(service, intent),
                        AutofillResponseBuilder.buildPresentation(
                            service,
                            service.getString(R.string.autofill_auth_title),
                            service.getString(R.string.autofill_auth_sub)
                        )
                    )
                    .also { builder ->
                        AutofillResponseBuilder.buildSaveInfo(target.structure, cluster)?.let { builder.setSaveInfo(it) }
                    }.build()
            }
            val matches = AutofillResponses.fetchMatches(target.source) ?: return null
            val requireAuthState = AutofillSettings.get(service).requireAuth.value
            val outcome =
                AutofillResponses.buildFillResponse(service, target, matches, requireAuthState, verified = false, allowOpenVault = true)
            return outcome.response
        }
    }
}
