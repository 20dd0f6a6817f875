/*
 * Draws the screen for a failed core start: a title, the failure's message, a button whose click
 * action is built by AutofillSettingsLauncher and, only when canReset holds, a reset button. The
 * reset button sets a remembered flag, and while that flag is true a confirmation dialog is shown.
 * Cancelling or dismissing the dialog clears the flag, while the confirm action is handed the flag
 * itself along with the context.
 */
package app.pairing

import compose.runtime.call
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.autofill.AutofillSettingsLauncher
import app.autofill.AutofillStatusTask
import cloud.ralvifen.password.R
import cloud.ralvifen.password.core.CoreState

/**
 * The screen shown when the core fails to start: the failure's text, a retry and, when the failure
 * allows it, a reset of the local data after a confirmation.
 */
object StartupFailure {
    /**
     * Callers with an explicit composer enter here; a null modifier falls back to the empty
     * Modifier, and changed is not read.
     */
    @JvmStatic
    fun show(state: CoreState.Failed, modifier: Modifier?, composer: Composer, changed: Int) =
        composer.call { Content(state, modifier ?: Modifier) }

    @Composable
    private fun Content(state: CoreState.Failed, modifier: Modifier) {
        val context = LocalContext.current
        // Typed Any? but only ever set to true or false here; the dialog check compares with true,
        // so any other value would keep it hidden.
        val confirmReset = remember { mutableStateOf<Any?>(false) }
        // Children are spaced 16 dp apart inside a 24 dp margin around the full screen.
        Column(modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(stringResource(R.string.core_failed_title), style = MaterialTheme.typography.titleLarge)
            Text(state.message, style = MaterialTheme.typography.bodyMedium)
            // The click action is remembered per context, so a new one is built only when the
            // context changes.
            Button(onClick = remember(context) { AutofillSettingsLauncher(context, 2) }) {
                Text(stringResource(R.string.retry))
            }
            if (state.canReset) {
                OutlinedButton(onClick = { confirmReset.value = true }) {
                    Text(stringResource(R.string.core_reset))
                }
            }
        }
        // The confirm button's action is also remembered per context and receives confirmReset
        // itself, not a copy of its value.
        if (confirmReset.value == true) {
            AlertDialog(
                onDismissRequest = { confirmReset.value = false },
                title = { Text(stringResource(R.string.core_reset)) },
                text = { Text(stringResource(R.string.core_reset_confirm)) },
                confirmButton = {
                    TextButton(onClick = remember(context) { AutofillStatusTask(context, confirmReset, 1) }) {
                        Text(stringResource(R.string.core_reset))
                    }
                },
                dismissButton = {
                    TextButton(onClick = { confirmReset.value = false }) { Text(stringResource(R.string.cancel)) }
                },
            )
        }
    }
}
