// Compose's DelegatingNode under the name the focus copy (app.focus.ReceiverActionFunction) gives it.
package app.nodes

import androidx.compose.ui.node.DelegatingNode

typealias DelegatingModifierNode = DelegatingNode
