package app.pairing

import cloud.ralvifen.password.core.CoreApi

/**
 * Starts a pairing session (as the inviting device when [isHost]) and polls its status while it goes
 * on.
 */
suspend fun beginPairing(isHost: Boolean, viewModel: PairingViewModel) {
    if (viewModel.applyPairResult(result = CoreApi.pairBegin(start = isHost))) viewModel.pollPairStatus(viewModel)
}
