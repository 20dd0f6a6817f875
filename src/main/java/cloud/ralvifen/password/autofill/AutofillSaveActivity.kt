/*
 * Shows the dialog that saves a credential captured by autofill, either as a new entry or as an
 * update to a matching entry. On first creation it redeems the one-time token from the intent in
 * TokenStore. With no candidate, it posts an expiry Notice. With a candidate, it copies the
 * candidate's values into the view model's editable states and starts findExisting. RenderContent
 * switches on uiState: EntryUpdateState offers Update or Save as new, FormState shows editable
 * fields, Notice shows a message with Close, and any other state shows a spinner. Only Done ends
 * with RESULT_OK.
 */
package cloud.ralvifen.password.autofill

import cloud.ralvifen.password.R
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.autofill.EntryViewModel
import app.autofill.EntryViewModel.EntryUiEventState.Notice
import app.autofill.EntryViewModel.EntryUiEventState.FormState
import app.autofill.EntryViewModel.EntryUiEventState.Done
import app.autofill.EntryViewModel.EntryUiEventState.EntryUpdateState
import app.autofill.credentials.TokenStore
import di.getAppFromContext
import kotlinx.coroutines.launch
import ui.AutofillDialog
import ui.AutofillTextField

class AutofillSaveActivity : ComponentActivity() {

    val viewModel: EntryViewModel by viewModels()

    override fun onCreate(instanceState: Bundle?) {
        super.onCreate(instanceState)
        // FLAG_SECURE is set only when the secureScreen preference is on, to keep the credential
        // out of screenshots.
        if (getAppFromContext(this).preferences.secureScreen.value) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
        // Excluding this window from autofill keeps the service from treating the form's own
        // fields as another login to fill or save.
        window.decorView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        // Touches are ignored while another window overlaps this one.
        window.decorView.filterTouchesWhenObscured = true
        // The retained view model keeps the candidate and the edited fields across recreation, so
        // the token is redeemed only once.
        if (instanceState == null) {
            val token = intent.getStringExtra("cloud.ralvifen.password.autofill.SAVE_TOKEN")
            // Locking on the TokenStore object makes this redeem mutually exclusive with any other
            // block synchronized on that same object in the process.
            val candidate = synchronized(TokenStore) {
                // Одноразовый токен: забираем и инвалидируем атомарно.
                token?.let { TokenStore.redeem(it) }
            }
            // A missing extra and an unknown, expired or already used token all reach the same
            // Notice, and no fields are prefilled.
            if (candidate == null) {
                viewModel.events.value = Notice(viewModel.resolveString(R.string.autofill_save_expired), false)
            } else {
                // The candidate's password goes into passwordState and
                // suggestedUrl into urlState. RenderFields binds each field by these state names.
                viewModel.candidate = candidate
                // suggestedTitle goes into titleState and username into usernameState, beside the
                // password and URL noted above.
                viewModel.titleState.value = candidate.suggestedTitle
                viewModel.usernameState.value = candidate.username
                viewModel.passwordState.value = candidate.password
                viewModel.urlState.value = candidate.suggestedUrl
                // findExisting is launched only after candidate and every field state are set, and
                // it runs in viewModelScope so recreation does not cancel it.
                viewModel.viewModelScope.launch {
                    viewModel.findExisting()
                }
            }
        }
        setContent {
            RenderContent()
        }
    }

    // The screen's three choices, as SaveProvider calls them.
    fun updateExisting() = viewModel.updateExisting()

    fun chooseNew() = viewModel.chooseNew()

    fun saveNew() = viewModel.saveNew()

    @Composable
    fun RenderContent() {
        val state by viewModel.uiState.collectAsState()
        // Keyed on state, the effect runs again each time a new state arrives, so Done finishes
        // the activity exactly once.
        LaunchedEffect(state) {
            // Only Done closes with RESULT_OK. Every other exit goes through cancelAction
            // with RESULT_CANCELED.
            if (state is Done) {
                setResult(RESULT_OK)
                finish()
            }
        }
        // Dialog dismissal, both Cancel buttons and the Notice Close button all share this one
        // lambda.
        val cancelAction: () -> Unit = {
            setResult(RESULT_CANCELED)
            finish()
        }

        AutofillDialog(onDismiss = cancelAction) {
            when (val event = state) {
                is EntryUpdateState -> RenderExisting(event, cancelAction)
                is FormState -> RenderFields(event, cancelAction)
                is Notice -> {
                    Text(event.message, style = MaterialTheme.typography.bodyMedium)
                    TextButton(onClick = cancelAction) { Text(stringResource(R.string.close_dialog)) }
                }
                else -> CircularProgressIndicator()
            }
        }
    }

    @Composable
    fun RenderExisting(event: EntryUpdateState, cancelAction: () -> Unit) {
        Text(stringResource(R.string.autofill_save_update_title), style = MaterialTheme.typography.titleLarge)
        val entry = event.entry
        val title = entry.title
        val subtitle = entry.username
        // A blank username is shown as an em dash. For example, a username of "  " renders "—" in
        // the message instead of an empty gap.
        Text(
            stringResource(R.string.autofill_save_update_message, title, if (subtitle.isBlank()) "\u2014" else subtitle),
            style = MaterialTheme.typography.bodyMedium,
        )

        event.error?.let {
            Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        }

        // Update and Save as new are both disabled while busy, so a second tap cannot start
        // another request in parallel.
        val enabled = !event.busy
        // Update calls the view model directly, the same as the activity's updateExisting wrapper.
        Button(
            onClick = viewModel::updateExisting,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
        ) {
            Text("Update")
        }
        OutlinedButton(
            onClick = viewModel::chooseNew,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
        ) {
            Text("Save as new")
        }
        TextButton(onClick = cancelAction) {
            Text(stringResource(android.R.string.cancel))
        }
    }

    @Composable
    fun RenderFields(state: FormState, cancelAction: () -> Unit) {
        // showPassword lives only while RenderFields stays composed. If the state leaves FormState
        // and comes back, the password is masked again.
        var showPassword by remember { mutableStateOf(false) }

        Text(stringResource(R.string.autofill_save_title), style = MaterialTheme.typography.titleLarge)

        // Each field reads and writes the view model's state directly, so edits survive
        // configuration changes with the retained view model.
        AutofillTextField(
            label = stringResource(R.string.autofill_save_field_title),
            value = viewModel.titleState.value,
            onValueChange = { viewModel.titleState.value = it },
        )
        AutofillTextField(
            label = stringResource(R.string.autofill_save_field_username),
            value = viewModel.usernameState.value,
            onValueChange = { viewModel.usernameState.value = it },
        )
        AutofillTextField(
            label = stringResource(R.string.autofill_save_field_url),
            value = viewModel.urlState.value,
            onValueChange = { viewModel.urlState.value = it },
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With weight(1f), the password field takes whatever row width is left after the
            // Show/Hide button.
            AutofillTextField(
                label = stringResource(R.string.autofill_save_field_password),
                value = viewModel.passwordState.value,
                masked = !showPassword,
                modifier = Modifier.weight(1f),
                onValueChange = { viewModel.passwordState.value = it },
            )
            TextButton(onClick = { showPassword = !showPassword }) {
                Text(if (showPassword) "Hide" else "Show")
            }
        }

        Text(
            stringResource(R.string.autofill_save_hint),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        // A request error from the form state is shown under the hint and above the buttons.
        state.error?.let {
            Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
        ) {
            TextButton(onClick = cancelAction) {
                Text(stringResource(android.R.string.cancel))
            }
            // Save stays disabled while a request is busy or while the password is empty.
            Button(
                onClick = viewModel::saveNew,
                enabled = !state.busy && viewModel.passwordState.value.isNotEmpty(),
            ) {
                Text("Save")
            }
        }
    }
}
