// kotlinx.coroutines' ConflatedBufferedChannel under its R8 name, made the public way:
// t_2(capacity, onBufferOverflow, onUndeliveredElement) = Channel(capacity, onBufferOverflow); a
// null policy suspends.
package R2

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

fun t_2(capacity: Int, onBufferOverflow: BufferOverflow?, onUndeliveredElement: ((Any?) -> Unit)?): Channel<Any?> =
    Channel(capacity, onBufferOverflow ?: BufferOverflow.SUSPEND, onUndeliveredElement)
