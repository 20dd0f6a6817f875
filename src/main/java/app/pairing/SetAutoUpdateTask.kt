/*
 * A task whose invoke passes the auto-update flag to CoreApi.setUpdateAuto and returns that call's
 * result unchanged.
 */
package app.pairing

import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.CoreApi

class SetAutoUpdateTask(
    private val autoUpdate: Boolean,
    completion: Any?,
) : SuspendTask() {
    override suspend fun invoke(): ApiResult<*> {
        return CoreApi.setUpdateAuto(autoUpdate)
    }
}
