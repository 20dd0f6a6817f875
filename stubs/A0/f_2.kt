// Stand-in for Compose UI's requireLayoutNode (internal) as TypefaceCompatBase.isInBounds reads it,
// which no job calls: t(node).z.c = the layout node's outer coordinator.
package A0

object f_2 {
    @JvmStatic
    fun t(node: Any?): LayoutNode = throw UnsupportedOperationException("Compose UI keeps its layout nodes internal")

    class LayoutNode(@JvmField val z: Nodes)

    class Nodes(@JvmField val c: Any?)
}
