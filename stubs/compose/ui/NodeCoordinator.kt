// Stand-in for Compose UI's NodeCoordinator (internal) as VaultScreensAndHelpers.isInBounds reads it,
// which no job calls: tail.isAttached = its tail node attached, size = its packed size,
// positionOf = its position of a packed local offset.
package compose.ui

abstract class NodeCoordinator {
    abstract val tail: Tail

    abstract val size: Long

    abstract fun positionOf(offset: Long): Long

    class Tail(@JvmField val isAttached: Boolean)
}
