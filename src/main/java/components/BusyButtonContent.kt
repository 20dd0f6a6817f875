package components

import compose.runtime.call
import compose.runtime.endGroup
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Button content of the vault screens: the label of app.vault.ui.ButtonContent for [variant], and a
 * small progress indicator in its place while [state] (the screen's busy state) is true. Variant 7,
 * the create screen's advanced-options toggle, passes its open state and always shows its label.
 */
class BusyButtonContent(private val state: State<*>, private val variant: Int) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        if (variant != 7 && state.value == true) {
            c.startReplaceGroup(-1570125432)
            c.call { CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp) }
            c.endGroup(false)
        } else {
            c.startReplaceGroup(-1570125431)
            (app.vault.ui.ButtonContent(variant) as Any as (Any?, Any?, Any?) -> Any?)(scope, c, changed)
            c.endGroup(false)
        }
        return Unit
    }
}
