package app.pairing

import cloud.ralvifen.password.core.CoreApi

/** 检查更新。 */
suspend fun updateCheckAction() = CoreApi.updateCheck()

/** The check as its callers build it: `UpdateCheckAction(1, null)`. */
class UpdateCheckAction(kind: Int, completion: Any?) : SuspendTask() {
    override suspend fun invoke() = updateCheckAction()
}
