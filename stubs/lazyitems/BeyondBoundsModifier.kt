// Stand-in for Compose's internal LazyLayoutBeyondBoundsModifierElement, which the library keeps internal: it lays out no items beyond the visible bounds (an empty modifier).
package lazyitems

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import lazyui.BeyondBoundsState
import lazyui.ListState

class BeyondBoundsModifier(
    val state: BeyondBoundsState,
    val beyondBoundsInfo: ListState.BeyondBoundsInfo,
    val reverseLayout: Boolean,
    val layoutDirection: LayoutDirection,
    val orientation: Orientation
) : Modifier by Modifier
