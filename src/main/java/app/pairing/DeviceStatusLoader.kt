package app.pairing

import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.CoreApi

/**
 * A failed call is ignored, so deviceNameState keeps its previous device name.
 */
suspend fun loadDeviceStatus(owner: PairingViewModel) {
    (CoreApi.status() as? ApiResult.Ok)?.value?.let { s -> owner.deviceNameState.value = s.deviceName }
}
