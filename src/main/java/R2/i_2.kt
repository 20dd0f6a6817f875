// kotlinx.coroutines' BufferedChannel under its R8 name, as the Channel it is (the library keeps the
// class internal): i_2(capacity, onUndeliveredElement) = Channel(capacity), suspending when full.
package R2

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

typealias i_2 = Channel<Any?>

fun i_2(capacity: Int, onUndeliveredElement: ((Any?) -> Unit)?): Channel<Any?> =
    Channel(capacity, BufferOverflow.SUSPEND, onUndeliveredElement)
