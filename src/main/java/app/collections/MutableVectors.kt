// Compose runtime's MutableVector constructor from a backing array (internal to the library), as the
// focus copy (app.focus.ReceiverActionFunction) calls it: the array's nulls only give the capacity.
package app.collections

import androidx.compose.runtime.collection.MutableVector

@Suppress("FunctionName", "UNCHECKED_CAST")
fun <T> MutableVector(content: Array<T?>): MutableVector<T> = MutableVector<Any?>(content.size) as MutableVector<T>
