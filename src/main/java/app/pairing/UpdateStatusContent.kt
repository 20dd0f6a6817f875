/*
 * Renders the update section: a status line built from UpdateState, release notes when a version
 * is available or ready, a progress bar while downloading, an action button and the auto-update
 * switch. The button runs UpdateOrCsvExportAction in its update kind with the messages passed in
 * here. Its label comes from ButtonLabelContent kind 0, so the action and the label follow the
 * same resolveAction step.
 */
@file:OptIn(InternalComposeApi::class)

package app.pairing

import cloud.ralvifen.password.R
import compose.ui.StringResources
import app.flow.UpdateState
import app.flow.UpdateStep
import app.autofill.ActionHandler
import app.autofill.ProgressSupplier
import app.ui.vault.VaultUi
import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import render.MaterialButtons
import androidx.compose.material3.LinearProgressIndicator
import render.MaterialLocals.LocalTypography
import render.MaterialText
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import compose.runtime.RuntimeCalls
import androidx.compose.ui.Modifier
import compose.runtime.call

class UpdateStatusContent(
    private val update: UpdateState,
    private val viewModel: PairingViewModel,
    private val context: Context,
    private val onMessage: (String) -> Unit,
    private val startedMessage: String,
    private val missingFileMessage: String,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val state = update
            val body = when {
                // When updates are disabled, a current code of 0 gives the development-build line.
                // Any other code gives the line saying no update service is configured.
                !state.enabled -> if (state.currentCode == 0L) "开发版本：自动更新已关闭" else "未配置更新服务"
                else -> {
                    val mandatory = if (state.mandatory) "（必须更新）" else ""
                    val current = state.currentName
                    val latest = state.latestName
                    // Unlisted states fall back to the current-version line. An error shows its
                    // message, or its code when the message is empty.
                    when (state.state) {
                        "checking" -> "正在检查更新…"
                        "downloading" -> {
                            // Progress is received divided by total, clamped to 0..1 and shown as
                            // a whole percent. For example, 512 of 2048 shows 25%, a total of 0
                            // shows 0%, and a received count above total caps at 100%.
                            val progress = if (state.total > 0L) {
                                (state.received.toDouble() / state.total).coerceIn(0.0, 1.0).toFloat()
                            } else 0.0f
                            "正在下载 $latest… ${(progress * 100).toInt()}%"
                        }
                        "ready" -> "新版本 $latest 已就绪，可以安装$mandatory"
                        "available" -> "发现新版本 $latest$mandatory"
                        "up_to_date" -> "已是最新版本（$current）"
                        "error" -> "更新失败：" + state.errorMessage.ifEmpty { state.errorCode }
                        else -> "当前版本 $current"
                    }
                }
            }
            MaterialText.text(body, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            // The replace group keeps the optional notes text in its own group, so showing or
            // hiding it does not shift the slots of the content that follows.
            composer.startReplaceGroup(1312389160)
            if (state.notes.isNotEmpty() && listOf("available", "ready").contains(state.state)) {
                val style = (composer.consume(LocalTypography) as Typography).bodySmall
                MaterialText.text(state.notes, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65534)
            }
            composer.endReplaceGroup()
            if (state.state == "downloading") {
                // The bar reads its progress through ProgressSupplier kind 2 over the same state.
                composer.call { LinearProgressIndicator(ProgressSupplier(2, state), Modifier.fillMaxWidth(1.0f)) }
            }
            // The button is added for every step except NONE, and its label is resolved from the
            // same state.
            if (state.resolveAction() != UpdateStep.NONE) {
                val startAction = UpdateOrCsvExportAction(state, viewModel, context, onMessage, startedMessage, missingFileMessage, 0)
                MaterialButtons.button(
                    startAction, null, false, null, null, null, null, null, null,
                    RuntimeCalls.rememberComposableLambda(-1049609372, ButtonLabelContent(0, state), composer),
                    composer, 805306368, 510,
                )
            }
            // The auto-update switch appears only while updates are enabled. Toggling it goes to
            // ActionHandler kind 1 with the view model.
            if (state.enabled) {
                VaultUi.SwitchRow(StringResources.text(R.string.update_auto, composer), state.auto, false, ActionHandler(1, viewModel), composer, 0)
            }
        }
    }
}
