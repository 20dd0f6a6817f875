// Stand-in for kotlinx.coroutines' ChildHandle (internal API): a job's link to its parent. Only the
// flow-context check of ConditionalResultCallback (a kind nothing constructs) reads it.
package P2

import kotlinx.coroutines.Job

interface l_2 {
    val parent: Job?
}
