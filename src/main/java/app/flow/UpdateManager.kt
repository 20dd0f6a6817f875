/*
 * Turns core update events into user notifications. A ready update always notifies. An available
 * update first queries the core's update status and notifies only when automatic updating is off.
 */
package app.flow

import cloud.ralvifen.password.MoonPasswordApp
import cloud.ralvifen.password.R
import cloud.ralvifen.password.core.CoreApi
import cloud.ralvifen.password.core.CoreEvent

import app.messages.showNotification

class UpdateManager(val app: MoonPasswordApp) {
    suspend fun handleEvent(event: CoreEvent) {
        if (event is CoreEvent.UpdateReady) {
            showNotification(app, app.getString(R.string.update_ready_title), app.getString(R.string.update_ready_message, event.versionName))
            return
        } else if (event !is CoreEvent.UpdateAvailable) {
            // All other event kinds are ignored.
            return
        }
        val status = CoreApi.updateStatus()
        // Only announce an available update when automatic updating is off
        if ((status.okOrNull?.auto ?: return) == false) {
            showNotification(app, app.getString(R.string.update_available_title), app.getString(R.string.update_available_message, event.versionName))
        } else {
            return
        }
    }
}
