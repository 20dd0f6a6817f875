// Stand-in for material-ripple's RippleHostKey, which the library keeps internal: the owner a pooled
// view is bound to in app.ui.RippleContainer, told when its view is taken for another owner.
package app.ui

interface RippleHostKey {
    fun onEvicted()
}
