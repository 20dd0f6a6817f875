package render

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.snapshots.SnapshotStateList

/** Collects the interactions of [holder] into [target]. */
internal suspend fun scrollToCoroutine(holder: MutableInteractionSource, target: SnapshotStateList<Interaction>) {
    // collect keeps suspending while interactions emit, so target stays updated until the calling
    // coroutine is cancelled.
    holder.interactions.collect(
        StateListUpdater(target, 2),
    )
}
