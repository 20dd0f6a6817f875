// Stand-in for the frame lambda of Compose's Recomposer (recompose, apply and clear the given
// lists and sets), which works on Recomposer state the library keeps internal: it does nothing.
// Only app.sync.RecomposeLoop builds it, for a Recomposer stand-in no one makes.
package app.sync

@Suppress("UNUSED_PARAMETER")
class FrameStep(
    owner: RecomposerState,
    modifiedValues: Any?,
    alreadyComposed: Any?,
    toRecompose: Any?,
    toInsert: Any?,
    toLateApply: Any?,
    toApply: Any?,
    toComplete: Any?,
    modifiedValuesSet: Any?,
) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) {}
}
