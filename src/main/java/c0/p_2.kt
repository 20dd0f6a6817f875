// Compose UI's Modifier.Node under its R8 name: e = node (the node it delegates to), q = isAttached.
package c0

import androidx.compose.ui.Modifier

typealias p_2 = Modifier.Node

/** node */
val Modifier.Node.e: Modifier.Node get() = node

/** isAttached */
val Modifier.Node.q: Boolean get() = isAttached
