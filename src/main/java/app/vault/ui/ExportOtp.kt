/*
 * Exports one item's OTP data with the given credentials while loading is true. A success stores
 * the export in exportResult, and a failure passes its message to onFailure.
 */
package app.vault.ui

import androidx.compose.runtime.MutableState
import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.OtpExport
import cloud.ralvifen.password.core.VaultApi
import cloud.ralvifen.password.core.VaultCreds

suspend fun exportOtp(itemId: String, credentials: VaultCreds, onFailure: (String) -> Unit, loading: MutableState<Boolean>, exportResult: MutableState<OtpExport?>) {
    loading.value = true
    when (val result = VaultApi.exportOtp(itemId, credentials)) {
        is ApiResult.Ok -> exportResult.value = result.value
        is ApiResult.Fail -> onFailure(result.message)
    }
    loading.value = false
}
