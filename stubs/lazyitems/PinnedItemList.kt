// Stand-in for Compose's LazyLayoutPinnedItemList, whose pin and release the library keeps internal: the items pinned now.
package lazyitems

class PinnedItemList {
    val items = mutableListOf<PinnableEntry>()
}
