package app.effects

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

/** R8 lambda group of DisposableEffect results; kind 7 clears a text state when it leaves. */
class DisposeAction(private val kind: Int, private val state: MutableState<Any?>) : DisposableEffectResult {
    override fun dispose() {
        state.value = ""
    }
}
