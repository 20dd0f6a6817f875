// kotlinx StateFlowImpl's updateState (kept private by the library) as ReceiverActionFunction calls
// it: with no expected state (null) it sets the value unconditionally.
package app.focus

import kotlinx.coroutines.flow.MutableStateFlow

fun <T> MutableStateFlow<T>.updateState(expected: Any?, value: T): Boolean {
    if (expected != null && this.value != expected) return false
    this.value = value
    return true
}
