// A failed channel result (kotlinx.coroutines' ChannelResult.Failed, which the library keeps
// internal): the failure a ChannelResult holds in place of an element, with the close cause.
package app.channels

open class ChannelFailure(val cause: Throwable?)
