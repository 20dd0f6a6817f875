package app.pairing

import cloud.ralvifen.password.core.CoreApi

/** 检查更新。 */
suspend fun updateCheckAction() = CoreApi.updateCheck()

/** The check as its callers build it: `CheckUpdateTask(1, null)`. */
class CheckUpdateTask(kind: Int, completion: Any?) : ContinuationTask() {
    override suspend fun invoke() = updateCheckAction()
}
