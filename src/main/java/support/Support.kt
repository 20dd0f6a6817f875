package support

import androidx.compose.foundation.clipScrollableContainer
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier

/** Compose's scrolling-container modifier (internal in the library), from its public parts. */
object Support {
    /** Clips the content to the container in the scroll direction and makes it scrollable. */
    fun scrollingContainer(
        modifier: Modifier,
        state: ScrollableState,
        orientation: Orientation,
        enabled: Boolean,
        reverseScrolling: Boolean,
        flingBehavior: FlingBehavior?,
        interactionSource: MutableInteractionSource?
    ): Modifier = modifier
        .clipScrollableContainer(orientation)
        .scrollable(state, orientation, enabled, reverseScrolling, flingBehavior, interactionSource)
}
