// Material3's FilledButtonTokens (internal to the library) under their R8 holder name, as
// render.ButtonDefaults reads them: a = container elevation (dp); c, e, h = the disabled container,
// disabled label and label colors as R8-unboxed ColorSchemeKeyTokens (ordinal + 1: 18 = OnSurface,
// 10 = OnPrimary).
package P

object k_2 {
    @JvmField val a: Float = 0f
    @JvmField val c: Int = 18
    @JvmField val e: Int = 18
    @JvmField val h: Int = 10
}
