// kotlinx.coroutines' Job companion under its R8 name: f = Job.Key, the context key of a job.
package P2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

object t_2 {
    @JvmField
    val f: CoroutineContext.Key<*> = Job
}
