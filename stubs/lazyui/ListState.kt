// Stand-in for Compose's LazyListState as the library's own LazyList reads it (remeasurement, layout awaiting, beyond-bounds info, item animator, prefetch: all internal in the library): a list that does not scroll.
@file:OptIn(ExperimentalFoundationApi::class)

package lazyui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.ui.Modifier

class ListState : ScrollableState by ScrollableState({ 0f }) {
    val remeasurementModifier: Modifier = Modifier
    val awaitLayoutModifier: Modifier = Modifier
    val beyondBoundsInfo = BeyondBoundsInfo()
    val itemAnimator = ItemAnimator()
    val internalInteractionSource = MutableInteractionSource()
    val prefetchState: LazyLayoutPrefetchState? = null

    /** The items kept laid out beyond the visible bounds: none. */
    class BeyondBoundsInfo

    class ItemAnimator {
        val modifier: Modifier = Modifier
    }
}
