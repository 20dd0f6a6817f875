/*
 * Supplies the text of a button label from one of three sources, chosen by kind: an update state,
 * a pairing status or an OTP export entry. Each branch casts the untyped source to its own type,
 * so the kind given at construction must match the source or the cast throws. UpdateStatusContent
 * builds kind 0 around its update state. Every branch skips its body when the changed bits show
 * nothing new and the composer allows skipping; otherwise it draws a single text.
 */
package app.pairing

import cloud.ralvifen.password.R
import compose.ui.StringResources
import app.flow.UpdateState
import app.flow.UpdateStep
import androidx.compose.foundation.layout.RowScope
import render.MaterialText
import androidx.compose.runtime.Composer
import cloud.ralvifen.password.core.OtpExportEntry
import cloud.ralvifen.password.core.PairStatus

class ButtonLabelContent(private val kind: Int, private val source: Any) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                val update = source as UpdateState
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The label follows the step that resolveAction picks. NONE gives an empty
                    // string, but UpdateStatusContent adds the button only when the step is not
                    // NONE.
                    val label = when (update.resolveAction()) {
                        UpdateStep.CHECK -> "检查更新"
                        UpdateStep.DOWNLOAD -> "下载"
                        UpdateStep.INSTALL -> "安装更新"
                        UpdateStep.NONE -> ""
                    }
                    MaterialText.text(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            1 -> {
                val status = source as PairStatus
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // While pairing is starting, waiting or comparing, the button reads as cancel.
                    // Any other state, including an unknown one, shows the close label.
                    val resId = if (listOf("starting", "waiting", "compare").contains(status.state)) R.string.pairing_cancel else R.string.close_dialog
                    MaterialText.text(StringResources.text(resId, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            else -> {
                // Every kind other than 0 and 1 ends up here, so the source must then be an
                // OtpExportEntry.
                val entry = source as OtpExportEntry
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    MaterialText.text(entry.label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
        }
    }
}
