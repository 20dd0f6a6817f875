package app.events

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/** The view models' message streams: MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow). */
object SharedEvents {
    fun create(replay: Int, extraBufferCapacity: Int, onBufferOverflow: BufferOverflow?, @Suppress("UNUSED_PARAMETER") mask: Int): MutableSharedFlow<String> =
        MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow ?: BufferOverflow.SUSPEND)
}
