// Compose UI's DelegatableNode under its R8 name.
package f0

typealias f_2 = androidx.compose.ui.node.DelegatableNode
