package app.pairing

import cloud.ralvifen.password.core.CoreApi

/** 断开同步。 */
suspend fun syncDisconnectAction() = CoreApi.syncDisconnect()

/** The disconnect call as its callers build it: `SyncDisconnectAction(1, null)`. */
class SyncDisconnectAction(kind: Int, completion: Any?) : SuspendTask() {
    override suspend fun invoke() = syncDisconnectAction()
}
