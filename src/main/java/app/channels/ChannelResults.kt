// kotlinx.coroutines' ChannelResult holder (internal to the library), as app.focus.ReceiverFunction3
// reads it: the element, or a ChannelFailure when it failed or the channel closed.
package app.channels

import kotlinx.coroutines.channels.ChannelResult

val ChannelResult<Any?>.holder: Any?
    get() = if (isFailure) ChannelFailure(exceptionOrNull()) else getOrNull()
