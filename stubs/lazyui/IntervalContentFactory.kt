// Stand-in for Compose's LazyListIntervalContent factory lambda (R8 lambda group, kind 0), which the library keeps internal: the interval content is the newest content lambda itself.
package lazyui

import androidx.compose.runtime.State

class IntervalContentFactory(
    private val latestContent: State<(ListContentScope) -> Unit>,
    private val kind: Int
) : () -> ((ListContentScope) -> Unit) {
    override fun invoke(): (ListContentScope) -> Unit = latestContent.value
}
