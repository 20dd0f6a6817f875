// What DisposableEffect remembers (Compose keeps its DisposableEffectImpl internal), for the code that
// remembers it in a slot with an explicit composer: it runs its effect when remembered and disposes
// the result when forgotten.
package compose.runtime

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.RememberObserver

class DisposableEffectImpl(private val effect: (Any?) -> Any?) : RememberObserver {
    private var onDispose: DisposableEffectResult? = null

    override fun onRemembered() {
        onDispose = effect(DisposableEffectScope()) as DisposableEffectResult
    }

    override fun onForgotten() {
        onDispose?.dispose()
        onDispose = null
    }

    override fun onAbandoned() {
        // Never remembered, so there is nothing to dispose.
    }
}
