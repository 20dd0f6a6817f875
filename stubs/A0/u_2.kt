// Stand-in for Compose UI's NodeCoordinator (internal) as TypefaceCompatBase.isInBounds reads it,
// which no job calls: N.q = its tail node attached, g = its packed size, H = its position of a
// packed local offset.
package A0

abstract class u_2 {
    abstract val N: Tail

    abstract val g: Long

    abstract fun H(offset: Long): Long

    class Tail(@JvmField val q: Boolean)
}
