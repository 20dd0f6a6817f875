// Stand-in for material-ripple's RippleHostView, which the library keeps internal: the view that
// app.ui.RippleContainer pools, one per ripple owner, with reset() clearing what it drew. This one draws
// nothing.
package app.ui

import android.content.Context
import android.view.View

open class RippleHostView(context: Context) : View(context) {
    fun reset() {}
}
