package app.pairing

import cloud.ralvifen.password.core.CoreApi

/** 以 create 模式启用同步。 */
suspend fun syncEnableAction() = CoreApi.syncEnable("create", "")
