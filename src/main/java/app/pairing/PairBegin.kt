package app.pairing

import cloud.ralvifen.password.core.CoreApi

/**
 * Starts a pairing session (as the inviting device when [isHost]) and polls its status while it goes
 * on.
 */
suspend fun PairBegin(isHost: Boolean, application: PairingViewModel) {
    if (application.applyPairResult(result = CoreApi.pairBegin(start = isHost))) application.pollPairStatus(application)
}
