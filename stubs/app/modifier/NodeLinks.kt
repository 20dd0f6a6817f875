// Stand-in for the node-chain members of Compose's Modifier.Node (kindSet, aggregateChildKindSet,
// child), which the library keeps internal: read from outside the library they name no node kinds
// and no child, so a walk over them visits nothing. Only the focus-invalidation copy in
// app.focus.ReceiverActionFunction reads them.
package app.modifier

import androidx.compose.ui.Modifier

val Modifier.Node.kindSet: Int
    get() = 0

val Modifier.Node.aggregateChildKindSet: Int
    get() = 0

val Modifier.Node.child: Modifier.Node?
    get() = null
