package tracing

import android.os.Trace

/** android.os.Trace calls of API 29 and up. */
object TraceApi29 {
    fun isEnabled(): Boolean = Trace.isEnabled()
}
