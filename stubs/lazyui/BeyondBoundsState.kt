// Stand-in for Compose's internal LazyListBeyondBoundsState, which the library keeps internal: it only holds the list and how many items to keep beyond its bounds.
package lazyui

class BeyondBoundsState(val state: ListState, val beyondBoundsItemCount: Int)
