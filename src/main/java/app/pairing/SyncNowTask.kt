package app.pairing

import cloud.ralvifen.password.core.ApiResult
import cloud.ralvifen.password.core.CoreApi

class SyncNowTask {
    /**
     * The result is returned as-is; failures are not reported here.
     */
    suspend fun invoke(): ApiResult {
        return CoreApi.syncNow()
    }
}
