// Stand-in for the R8 lambda of Compose's Recomposer frame (recompose, apply and clear the given
// lists and sets), which works on Recomposer state the library keeps internal: it does nothing.
// Only app.sync.SyncJob builds it, for a Recomposer stand-in no one makes.
package app.sync

@Suppress("UNUSED_PARAMETER")
class FrameStep(
    owner: ItemResolveLambda,
    pagesC: Any?,
    pagesD: Any?,
    entries: Any?,
    cachedItems: Any?,
    pagesA: Any?,
    pendingItems: Any?,
    pagesB: Any?,
    keySet: Any?,
) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) {}
}
