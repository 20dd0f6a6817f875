/*
 * Fetches the account status from CoreApi and stores only a successful result in
 * accountStatusState.
 */
package app.pairing

import cloud.ralvifen.password.core.CoreApi

/**
 * A failure leaves accountStatusState untouched.
 */
suspend fun loadAccountStatus(owner: PairingViewModel) {
    val okOrNull = CoreApi.accountStatus().okOrNull
    if (okOrNull != null) {
        owner.accountStatusState.value = okOrNull
    }
}
