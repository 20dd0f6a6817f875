// Material3's DividerTokens (internal to the library) under their R8 holder name: a = thickness (dp).
package P

object m_2 {
    @JvmField val a: Float = 1f
}
