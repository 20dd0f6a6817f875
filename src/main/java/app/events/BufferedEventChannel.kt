package app.events

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * R8 lambda group; the kind built (15) is the read-only view of a view model's event stream, what
 * asSharedFlow() gives.
 */
fun <T> BufferedEventChannel(@Suppress("UNUSED_PARAMETER") kind: Int, flow: MutableSharedFlow<T>): SharedFlow<T> = flow.asSharedFlow()
