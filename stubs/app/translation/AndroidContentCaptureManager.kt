// Stand-in for Compose's AndroidContentCaptureManager, which the library keeps internal: the view it
// serves and its current semantics nodes by id, as TranslationHelper reads them. Only the library
// makes the real one, so nothing in the app holds one of these.
package app.translation

import android.view.View
import app.focus.SemanticsNodeWithAdjustedBounds

abstract class AndroidContentCaptureManager {
    abstract val view: View

    abstract fun nodes(): Map<Int, SemanticsNodeWithAdjustedBounds>
}
