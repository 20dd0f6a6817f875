// Material3's FilledButtonTokens (internal to the library), the values render.ButtonDefaults reads:
// the container elevation (dp), and the disabled container, disabled label and label colors as
// ColorSchemeKeyTokens numbers (ordinal + 1: 18 = OnSurface, 10 = OnPrimary; see
// MaterialColors.colorForToken).
package render

object FilledButtonTokens {
    @JvmField val ContainerElevation: Float = 0f
    @JvmField val DisabledContainerColor: Int = 18
    @JvmField val DisabledLabelTextColor: Int = 18
    @JvmField val LabelTextColor: Int = 10
}
