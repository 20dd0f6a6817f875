package effects

import android.app.Activity
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult

/**
 * An effect disposal picked by kind; the kind built (6) lifts the screenshot block from the
 * activity ([target], may be null) when the effect that set it leaves.
 */
class DisposeAction(@Suppress("UNUSED_PARAMETER") kind: Int, private val target: Any?) : DisposableEffectResult {
    override fun dispose() {
        (target as Activity?)?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}
