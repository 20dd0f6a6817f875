// Stand-in for kotlinx.coroutines' SafeCollector (internal API): f = the collector's context, whose
// s(key) looks an element up. Only ConditionalResultCallback's flow-context check (a kind nothing
// constructs) reads it.
package T2

import kotlin.coroutines.CoroutineContext

class y_2(context: CoroutineContext) {
    @JvmField
    val f = Context(context)

    class Context(private val context: CoroutineContext) {
        fun s(key: CoroutineContext.Key<*>): CoroutineContext.Element? = context[key]
    }
}
