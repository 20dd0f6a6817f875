/*
 * Enables sync in "join" mode with the given target and returns CoreApi's result.
 */
package app.pairing

import cloud.ralvifen.password.core.CoreApi

suspend fun syncJoinAction(target: String) = CoreApi.syncEnable("join", target)
