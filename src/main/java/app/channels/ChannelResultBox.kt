// kotlinx.coroutines' ChannelResult under the name app.focus.ReceiverFunction3 gives it; holder is
// what the result holds: the element, or a ChannelFailure when it failed or the channel closed.
package app.channels

import kotlinx.coroutines.channels.ChannelResult

typealias ChannelResultBox = ChannelResult<Any?>

val ChannelResult<Any?>.holder: Any?
    get() = if (isFailure) ChannelFailure(exceptionOrNull()) else getOrNull()
