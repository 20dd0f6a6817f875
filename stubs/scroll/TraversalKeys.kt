// Stand-in for the traverse key of Compose's bring-into-view responder nodes, which the library keeps internal: no node of this app registers under it, so lookups fall back to the default parent.
package scroll

object TraversalKeys {
    const val BRING_INTO_VIEW: String = "androidx.compose.foundation.relocation.BringIntoViewParent"
}
