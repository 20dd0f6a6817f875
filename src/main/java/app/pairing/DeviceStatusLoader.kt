package app.pairing

import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.CoreApi

/**
 * A failed call is ignored, so textState keeps its previous device name.
 */
suspend fun loadDeviceStatus(owner: PairingViewModel) {
    (CoreApi.status() as? ApiResult.Ok)?.value?.let { s -> owner.textState.k(s.deviceName) }
}
