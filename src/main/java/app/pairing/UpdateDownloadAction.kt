package app.pairing

import cloud.ralvifen.password.core.CoreApi

/** 下载更新。 */
suspend fun updateDownloadAction() = CoreApi.updateDownload()

/** The download as its callers build it: `DownloadUpdateTask(1, null)`. */
class DownloadUpdateTask(kind: Int, completion: Any?) : ContinuationTask() {
    override suspend fun invoke() = updateDownloadAction()
}
