package scroll

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Compose's BringIntoViewParent (internal in the library): a parent that can scroll a child's
 * rect into view. [boundsProvider] gives the rect in the child's coordinates, or null.
 */
interface BringIntoViewParent {
    suspend fun bringChildIntoView(childCoordinates: LayoutCoordinates, boundsProvider: () -> Rect?)
}
