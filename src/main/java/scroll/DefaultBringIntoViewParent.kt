package scroll

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.requireView

/**
 * The parent used when no scrollable ancestor answers: it asks the node's Android view to bring
 * the rect, moved into root coordinates, on screen (Compose's AndroidBringIntoViewParent).
 */
class DefaultBringIntoViewParent(private val node: DelegatableNode) : BringIntoViewParent {
    override suspend fun bringChildIntoView(childCoordinates: LayoutCoordinates, boundsProvider: () -> Rect?) {
        val rootRect = boundsProvider()?.translate(childCoordinates.positionInRoot()) ?: return
        val rect = android.graphics.Rect(
            rootRect.left.toInt(),
            rootRect.top.toInt(),
            rootRect.right.toInt(),
            rootRect.bottom.toInt()
        )
        node.requireView().requestRectangleOnScreen(rect, false)
    }
}
