package app.pairing

import cloud.ralvifen.password.core.CoreApi

/** 以 create 模式启用同步。 */
suspend fun syncEnableAction() = CoreApi.syncEnable("create", "")

/** The create call as its callers build it: `SyncEnableAction(1, null)`. */
class SyncEnableAction(kind: Int, completion: Any?) : SuspendTask() {
    override suspend fun invoke() = syncEnableAction()
}
