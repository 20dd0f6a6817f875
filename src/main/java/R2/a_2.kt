// kotlinx.coroutines' BufferOverflow under its R8 name.
package R2

typealias a_2 = kotlinx.coroutines.channels.BufferOverflow
