package render

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.snapshots.SnapshotStateList

/** Collects the interactions of [interactionSource] into [interactions]. */
internal suspend fun collectInteractions(interactionSource: MutableInteractionSource, interactions: SnapshotStateList<Interaction>) {
    // collect keeps suspending while interactions emit, so interactions stays updated until the calling
    // coroutine is cancelled.
    interactionSource.interactions.collect(
        StateListUpdater(interactions, 2),
    )
}
