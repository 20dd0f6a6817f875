// Stand-in for DelegatingNode's first-delegate link, which Compose keeps internal: read from outside
// the library it names no delegate. Only the focus-invalidation copy in
// app.focus.ReceiverActionFunction reads it.
package app.nodes

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DelegatingNode

val DelegatingNode.delegate: Modifier.Node?
    get() = null
