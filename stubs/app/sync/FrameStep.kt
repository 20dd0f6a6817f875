// Stand-in for the frame lambda of Compose's Recomposer (recompose, apply and clear the given
// lists and sets), which works on Recomposer state the library keeps internal: it does nothing.
// Only app.sync.RecomposeLoop builds it, for a Recomposer stand-in no one makes.
package app.sync

@Suppress("UNUSED_PARAMETER")
class FrameStep(
    owner: RecomposerState,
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
