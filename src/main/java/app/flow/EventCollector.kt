/*
 * Routes each core host event into an EventDispatcher built around the given update manager.
 */
package app.flow

import app.focus.EventDispatcher
import cloud.ralvifen.password.core.CoreHost

class EventCollector(val manager: UpdateManager) {
    suspend fun collectEvents() {
        CoreHost.events.collect(EventDispatcher(2, manager))
    }
}
