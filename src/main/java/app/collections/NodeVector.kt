// Compose runtime's MutableVector under the name the focus copy (app.focus.ReceiverActionFunction)
// gives it, and its constructor from a backing array (whose nulls only give the capacity).
package app.collections

import androidx.compose.runtime.collection.MutableVector

typealias NodeVector<T> = MutableVector<T>

@Suppress("UNCHECKED_CAST")
fun <T> NodeVector(content: Array<T?>): MutableVector<T> = MutableVector<Any?>(content.size) as MutableVector<T>
