// Stand-in for kotlinx.coroutines' JobSupport field updater of the parent handle (internal API).
// Only the flow-context check of ConditionalResultCallback (a kind nothing constructs) reads it; the
// public API has no parent handle, so none is found.
package P2

object c0_2 {
    @JvmField
    val f = ParentHandles

    object ParentHandles {
        fun get(job: Any?): l_2? = null
    }
}
