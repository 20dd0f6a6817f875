// Stand-in for kotlinx.coroutines' ChildHandle (internal API, closed to callers outside the
// library): a job's link to its parent. Only the flow-context check of ConditionalResultCallback (a
// kind nothing constructs) reads it.
package coroutines

import kotlinx.coroutines.Job

interface ChildHandle {
    val parent: Job?
}
