/*
 * Draws the confirm-code text button of the pairing dialog, but only when it is not hidden and the
 * captured status is in the compare state. In every other case it emits nothing. The click passes
 * the view model and status to ClickAction with kind 2.
 */
package app.pairing

import androidx.compose.runtime.Composer
import cloud.ralvifen.password.core.PairStatus

class CompareActionContent(
    private val hidden: Boolean,
    private val status: PairStatus,
    private val viewModel: PairingViewModel,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // A hidden content, or a status in any state other than compare, composes no button at
        // all.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (!hidden) {
            if (status.state == "compare") {
                // The click approves the code of the status captured when this content was built.
                val onClick = { ClickAction(this@CompareActionContent.viewModel, 2, this@CompareActionContent.status).invoke(); Unit }
                render.MaterialButtons.textButton(onClick, null, false, null, null, null, null, null, null, ButtonContents.confirmCodeLabel, composer, 805306368, 510)
            }
        }
    }
}
