package app.pairing

import cloud.ralvifen.password.core.CoreApi

/** 检查更新。 */
suspend fun updateCheckAction() = CoreApi.updateCheck()
