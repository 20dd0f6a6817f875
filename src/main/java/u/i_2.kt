// R8's enum-switch map for material3's ShapeKeyTokens: R8 unboxed the enum to ordinal + 1, and c
// answers the ordinal that the switch in render.ContentColors cases on.
package u

object i_2 {
    @JvmStatic fun c(token: Int): Int = token - 1
}
