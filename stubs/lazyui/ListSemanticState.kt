// Stand-in for Compose's internal LazyLayoutSemanticState of a lazy list, which the library keeps internal: it only holds the list and its direction.
package lazyui

class ListSemanticState(val state: ListState, val isVertical: Boolean)
