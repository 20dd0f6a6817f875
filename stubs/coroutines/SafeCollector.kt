// Stand-in for kotlinx.coroutines' SafeCollector (internal API) as ConditionalResultCallback's
// flow-context check (a kind nothing constructs) reads it: the collector's context.
package coroutines

import kotlin.coroutines.CoroutineContext

class SafeCollector(@JvmField val collectContext: CoroutineContext)
