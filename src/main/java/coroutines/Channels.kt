// kotlinx.coroutines' channel classes whose constructors the library keeps internal, made the public
// way with Channel(...): buffered = BufferedChannel (suspending when full), conflatedBuffered =
// ConflatedBufferedChannel (a null policy suspends).
package coroutines

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

object Channels {
    fun buffered(capacity: Int, onUndeliveredElement: ((Any?) -> Unit)?): Channel<Any?> =
        Channel(capacity, BufferOverflow.SUSPEND, onUndeliveredElement)

    fun conflatedBuffered(capacity: Int, onBufferOverflow: BufferOverflow?, onUndeliveredElement: ((Any?) -> Unit)?): Channel<Any?> =
        Channel(capacity, onBufferOverflow ?: BufferOverflow.SUSPEND, onUndeliveredElement)
}
