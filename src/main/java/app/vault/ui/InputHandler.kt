/*
 * Takes one of two roles picked by kind: kind 0 stores typed text and clears the error, and any
 * other kind registers a dispose step that blanks both states.
 */
package app.vault.ui

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

private class InputHandler(
    private val kind: Int,
    private val valueState: MutableState<String>,
    private val errorState: MutableState<String>,
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val text = value as String
                // Input longer than 4 Mi characters is ignored
                if (text.length <= 4194304) {
                    valueState.value = text
                    errorState.value = ""
                }
                return Unit
            }
            else -> {
                val scope = value as DisposableEffectScope
                return scope.onDispose {
                    valueState.value = ""
                    errorState.value = ""
                }
            }
        }
    }
}
