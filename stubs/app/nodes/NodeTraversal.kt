// Stand-in for Compose's node-walk helpers (the private MutableVector pop and the internal
// addLayoutNodeChildren, which reads the LayoutNode tree the library keeps internal): pop takes the
// last node off the stack; addChildren adds nothing, as no layout-node children are reachable from
// outside the library.
package app.nodes

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier

object NodeTraversal {
    fun pop(stack: MutableVector<Modifier.Node>?): Modifier.Node? =
        if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.size - 1)

    @Suppress("UNUSED_PARAMETER")
    fun addChildren(stack: MutableVector<Modifier.Node>, node: Modifier.Node) {}
}
