/*
 * A task whose invoke starts a sync through CoreApi.syncNow and returns its result unchanged.
 */
package app.pairing

import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.CoreApi

class SyncNowTask(kind: Int, completion: Any?) : SuspendTask() {
    override suspend fun invoke(): ApiResult<*> {
        return CoreApi.syncNow()
    }
}
