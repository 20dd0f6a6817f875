package app.autofill

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.ui2.MessageActions
import app.ui2.PromptContent
import cloud.ralvifen.password.MainActivity
import cloud.ralvifen.password.R

/**
 * The master-password prompt of the autofill activity: unlocks the vault (or verifies the
 * password), then fills; it waits out a rate-limit lockout first.
 */
@Composable
fun AuthUnlockContent(state: Password, viewModel: AutofillViewModel) {
    PromptContent(
        title = stringResource(R.string.autofill_locked_title),
        message = null,
        confirmLabel = stringResource(R.string.autofill_confirm),
        busy = state.busy,
        error = state.error,
        cooldownSeconds = state.retryAfterS,
        onSubmit = { password -> viewModel.unlock(password, state) },
        onCancel = viewModel::dismiss,
    )
}

/** An autofill error; it may offer to open the app (on its vault tab). */
@Composable
fun AuthErrorContent(state: AutofillUiState.Message, viewModel: AutofillViewModel) {
    val context = LocalContext.current
    MessageActions(
        message = state.text,
        actionLabel = if (state.canOpenApp) stringResource(R.string.autofill_open_app) else null,
        onOpenApp = {
            context.startActivity(
                Intent(context, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("cloud.ralvifen.password.extra.TAB", "vault")
            )
            viewModel.dismiss()
        },
        onClose = viewModel::dismiss,
    )
}
