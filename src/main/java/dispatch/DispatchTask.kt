// A runnable picked by kind; the one kind built (3) applies translation responses to a Compose view's
// nodes on the main thread (app.translation.TranslationHelper posts it there).
package dispatch

import android.util.LongSparseArray
import android.view.translation.ViewTranslationResponse
import app.translation.AndroidContentCaptureManager
import app.translation.TranslationHelper

class DispatchTask(private val target: Any, private val kind: Int, private val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                @Suppress("UNCHECKED_CAST")
                TranslationHelper.applyTranslationResponses(target as AndroidContentCaptureManager, argument as LongSparseArray<ViewTranslationResponse>)
            }
        }
    }
}
