// Stand-in for Compose's AndroidComposeView, which the library keeps internal: a view with the
// focus-rect query that app.focus.ReceiverActionFunction kind 2 binds. Only the library makes the
// real one, so nothing in the app holds one of these.
package app.focus

import android.content.Context
import android.view.View
import androidx.compose.ui.geometry.Rect

abstract class AndroidComposeView(context: Context) : View(context) {
    abstract fun fetchFocusRect(): Rect?
}
