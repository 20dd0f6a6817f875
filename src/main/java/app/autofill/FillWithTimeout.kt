/*
 * Answers one autofill fill request by building the response from VaultAutofillService. Whenever
 * the call is not cancelled, the outcome is passed to callback.onSuccess, with null when building
 * times out or throws.
 */
package app.autofill

import android.service.autofill.FillCallback
import android.service.autofill.FillRequest
import cloud.ralvifen.password.autofill.VaultAutofillService
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withTimeoutOrNull

internal class FillWithTimeout(
    private val callback: FillCallback,
    private val service: VaultAutofillService,
    private val request: FillRequest
) {
    suspend fun run() {
        val response = try {
            // Building the response may take at most four seconds; past that, the answer is null.
            withTimeoutOrNull(4000L) {
                VaultAutofillService.buildFillResponse(service, request)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            android.util.Log.w(
                "MoonPassword",
                "fill failed: ${e::class.java.simpleName}"
            )
            null
        }
        callback.onSuccess(response)
    }
}
