/*
 * Fetches the sync status from CoreApi and stores only a successful result in syncStatusState.
 */
package app.pairing

import cloud.ralvifen.password.core.CoreApi

/**
 * A failure leaves syncStatusState untouched.
 */
suspend fun loadSyncStatus(owner: PairingViewModel) {
    val okOrNull = CoreApi.syncStatus().okOrNull
    if (okOrNull != null) {
        owner.syncStatusState.value = okOrNull
    }
}
