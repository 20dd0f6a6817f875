/*
 * Wraps a renderContent call as a two-argument function taking a Composer and a change value,
 * always returning Unit.
 */
package app.lambda

import androidx.compose.runtime.Composer
import app.vault.ui.renderContent

class ContentInvoker(
    val flag: Boolean,
    val content: () -> Any?,
    val changed: Int,
    val extraFlags: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changedValue: Any?): Any? {
        val current = composer as Composer
        (changedValue as Number).toInt()
        // Sets bit 0, so changed 4 becomes 5.
        val changedBits = changed or 1
        renderContent(flag, content, current, changedBits, extraFlags)
        return Unit
    }
}
