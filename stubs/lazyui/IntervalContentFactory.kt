// Stand-in for Compose's LazyListIntervalContent factory lambda (its caller passes kind 0), which the library keeps internal: the interval content is the newest content lambda itself.
package lazyui

import androidx.compose.runtime.State
import androidx.compose.foundation.lazy.LazyListScope

class IntervalContentFactory(
    private val latestContent: State<(LazyListScope) -> Unit>,
    private val kind: Int
) : () -> ((LazyListScope) -> Unit) {
    override fun invoke(): (LazyListScope) -> Unit = latestContent.value
}
