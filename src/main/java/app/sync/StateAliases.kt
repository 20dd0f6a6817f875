// Compose's MutableState under the names the decompiled files give it.
package app.sync

typealias MutableState<T> = androidx.compose.runtime.MutableState<T>

typealias MutableState2<T> = androidx.compose.runtime.MutableState<T>
