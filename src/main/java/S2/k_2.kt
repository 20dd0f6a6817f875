// kotlinx.coroutines' debounce with a per-value timeout, under its R8 name.
package S2

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce

@OptIn(FlowPreview::class)
fun <T> k_2(timeoutMillis: (T) -> Any?, flow: Flow<T>, @Suppress("UNUSED_PARAMETER") unused: Any?): Flow<T> =
    flow.debounce { timeoutMillis(it) as Long }
