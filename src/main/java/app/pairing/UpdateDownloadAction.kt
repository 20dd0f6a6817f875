package app.pairing

import cloud.ralvifen.password.core.CoreApi

/** 下载更新。 */
suspend fun updateDownloadAction() = CoreApi.updateDownload()
