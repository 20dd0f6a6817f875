// Stand-in for Compose UI's requireLayoutNode (internal) as VaultScreensAndHelpers.isInBounds reads it,
// which no job calls: requireLayoutNode(node).nodes.outerCoordinator = the layout node's outer
// coordinator.
package compose.ui

object LayoutNodes {
    @JvmStatic
    fun requireLayoutNode(node: Any?): LayoutNode = throw UnsupportedOperationException("Compose UI keeps its layout nodes internal")

    class LayoutNode(@JvmField val nodes: NodeChain)

    class NodeChain(@JvmField val outerCoordinator: Any?)
}
