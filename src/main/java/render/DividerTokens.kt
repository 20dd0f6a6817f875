// Material3's DividerTokens (internal to the library): the thickness (dp) that render.DividerDefaults
// reads.
package render

object DividerTokens {
    @JvmField val Thickness: Float = 1f
}
