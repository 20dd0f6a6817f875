package app.pairing

import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.CoreApi

/**
 * A failure leaves syncStatusState untouched, and a result that is not ApiResult throws.
 */
suspend fun loadSyncStatus(owner: PairingViewModel) {
    val okOrNull = (CoreApi.syncStatus() as ApiResult).okOrNull
    if (okOrNull != null) {
        owner.syncStatusState.value = okOrNull
    }
}
