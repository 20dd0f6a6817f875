package app.pairing

import cloud.ralvifen.password.core.CoreApi

/** 下载更新。 */
suspend fun updateDownloadAction() = CoreApi.updateDownload()

/** The download as its callers build it: `UpdateDownloadAction(1, null)`. */
class UpdateDownloadAction(kind: Int, completion: Any?) : SuspendTask() {
    override suspend fun invoke() = updateDownloadAction()
}
