package layoutnode

typealias DelegatableNode = androidx.compose.ui.node.DelegatableNode
