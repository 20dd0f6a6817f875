package app.pairing

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

// The members of kotlinx.coroutines' flow implementations under the R8 names the pairing files call.

/** StateFlow's value setter. */
@Suppress("UNCHECKED_CAST")
internal fun <T> MutableStateFlow<T>.k(value: Any?) {
    this.value = value as T
}

/** StateFlowImpl.updateState: sets [value] when the state is [expected]; a null [expected] always sets it. */
@Suppress("UNCHECKED_CAST")
internal fun <T> MutableStateFlow<T>.l(expected: Any?, value: Any?): Boolean =
    if (expected == null) {
        this.value = value as T
        true
    } else {
        compareAndSet(expected as T, value as T)
    }

/** SharedFlow's tryEmit. */
@Suppress("UNCHECKED_CAST")
internal fun <T> MutableSharedFlow<T>.b(value: Any?): Boolean = tryEmit(value as T)
