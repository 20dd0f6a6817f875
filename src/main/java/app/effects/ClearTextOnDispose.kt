package app.effects

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

/** A DisposableEffect result; the kind built (7) clears a text state when it leaves. */
class ClearTextOnDispose(private val kind: Int, private val state: MutableState<Any?>) : DisposableEffectResult {
    override fun dispose() {
        state.value = ""
    }
}
