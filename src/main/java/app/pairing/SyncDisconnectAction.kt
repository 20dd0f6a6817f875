package app.pairing

import cloud.ralvifen.password.core.CoreApi

/** 断开同步。 */
suspend fun syncDisconnectAction() = CoreApi.syncDisconnect()
