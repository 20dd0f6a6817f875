// The key-to-view and view-to-key maps of the ripple host pool (material-ripple's RippleHostMap,
// which the library keeps internal) under the name PoolLayout gives them; R8 merged it into a
// multi-kind class, and kind 12 is the one built.
package H

class PrefsHolder(@Suppress("UNUSED_PARAMETER") kind: Int) {
    val forwardMap = LinkedHashMap<Any?, Any?>()
    val reverseMap = LinkedHashMap<Any?, Any?>()
}
