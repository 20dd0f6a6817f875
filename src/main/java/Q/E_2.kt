// Compose's DisposableEffectImpl under its R8 name (the library keeps it internal): remembered in a
// slot, it runs its effect when remembered and disposes the result when forgotten, which is all
// DisposableEffect does with it.
package Q

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.RememberObserver

class E_2(private val effect: (Any?) -> Any?) : RememberObserver {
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
