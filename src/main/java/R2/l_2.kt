// kotlinx.coroutines' Channel.Factory under its R8 holder name: b = BUFFERED, the capacity that
// takes the default buffer size.
package R2

import kotlinx.coroutines.channels.Channel

object l_2 {
    @JvmField
    val b: Int = Channel.BUFFERED
}
