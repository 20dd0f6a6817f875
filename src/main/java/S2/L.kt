// kotlinx.coroutines' MutableStateFlow under its R8 name.
package S2

typealias L<T> = kotlinx.coroutines.flow.MutableStateFlow<T>
