// Stand-in for the reader of kotlinx.coroutines' JobSupport.parentHandle (internal API): a job's link
// to its parent. Only the flow-context check of ConditionalResultCallback (a kind nothing constructs)
// reads it; the public API has no parent handle, so none is found.
package coroutines

object ParentHandles {
    fun get(job: Any?): ChildHandle? = null
}
