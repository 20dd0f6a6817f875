package app.pairing

import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.CoreApi

/**
 * A failure leaves accountStatusState untouched, and a result that is not ApiResult throws.
 */
suspend fun loadAccountStatus(owner: PairingViewModel) {
    val okOrNull = (CoreApi.accountStatus() as ApiResult).okOrNull
    if (okOrNull != null) {
        owner.accountStatusState.value = okOrNull
    }
}
