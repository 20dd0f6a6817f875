package app.pairing

import cloud.ralvifen.password.core.CoreApi

/** Tells the core to drop the pairing session; the result is not needed. */
suspend fun cancelPairingSession() {
    CoreApi.pairCancel()
}
