// The key-to-view and view-to-key maps of the ripple host pool (material-ripple's RippleHostMap,
// which the library keeps internal), for app.ui.RippleContainer. Its caller passes a kind number (12),
// which it doesn't read.
package compose.ripple

class RippleHostMap(@Suppress("UNUSED_PARAMETER") kind: Int) {
    val forwardMap = LinkedHashMap<Any?, Any?>()
    val reverseMap = LinkedHashMap<Any?, Any?>()
}
