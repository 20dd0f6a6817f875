// Compose's content-capture shims (the library keeps them internal) under the names
// app.focus.ReceiverActionFunction kind 0 calls, done with the platform and androidx.core API:
// the view's capture flag (API 30), its capture session (API 29) and the session's compat wrapper.
package app.contentcapture

import android.view.View
import android.view.contentcapture.ContentCaptureSession
import androidx.core.view.ViewCompat
import androidx.core.view.contentcapture.ContentCaptureSessionCompat

object ContentCaptureApi30 {
    fun setImportantForContentCapture(view: View, mode: Int) = ViewCompat.setImportantForContentCapture(view, mode)
}

object ContentCaptureApi29 {
    fun getContentCaptureSession(view: View): ContentCaptureSession? = view.contentCaptureSession
}

@Suppress("FunctionName")
fun ContentCaptureSessionWrapper(session: ContentCaptureSession, view: View): ContentCaptureSessionCompat =
    ContentCaptureSessionCompat.toContentCaptureSessionCompat(session, view)
