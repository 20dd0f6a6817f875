package layoutnode

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.findNearestAncestor
import androidx.compose.ui.node.requireLayoutCoordinates

/** Compose's DelegatableNode functions with the node as a plain parameter. */
object Nodes {
    fun requireLayoutCoordinates(node: DelegatableNode): LayoutCoordinates = node.requireLayoutCoordinates()

    /** The nearest ancestor traversable node whose traverse key is [key], or null. */
    fun findNearestAncestor(node: DelegatableNode, key: Any?): TraversableNode? = node.findNearestAncestor(key)
}
