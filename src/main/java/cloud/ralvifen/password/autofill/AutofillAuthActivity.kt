/*
 * Runs the autofill authentication screen and returns its outcome to the autofill framework. In
 * "open_vault" mode it opens MainActivity on the vault tab and cancels. Otherwise, on first
 * creation, it copies the mode, entry id and verify flag from the intent into the view model and
 * starts it with the assist structure. RenderContent draws the dialog for the current uiState. A
 * state-keyed effect turns Finished into RESULT_OK with the result and Dismissed into
 * RESULT_CANCELED, and finishes the activity in both cases.
 */
package cloud.ralvifen.password.autofill

import android.app.assist.AssistStructure
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.autofill.AutofillManager
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewModelScope
import app.autofill.AutofillUiState
import app.autofill.Finished
import app.autofill.AuthErrorContent
import app.autofill.Password
import app.autofill.AuthUnlockContent
import app.autofill.AutofillViewModel
import app.autofill.start
import cloud.ralvifen.password.MainActivity
import di.getAppFromContext
import kotlinx.coroutines.launch
import ui.AutofillDialog

class AutofillAuthActivity : ComponentActivity() {
    val viewModel: AutofillViewModel by viewModels()

    @Composable
    fun RenderContent() {
        val state by viewModel.uiState.collectAsState()
        // Setting the result and finishing run here rather than in the composable body. The effect
        // is keyed on state, so this runs once for each new state and not on every recomposition.
        LaunchedEffect(state) {
            when (val current = state) {
                is Finished -> {
                    // AutofillManager reads the authentication result from
                    // EXTRA_AUTHENTICATION_RESULT, so current.result must be placed under that
                    // key.
                    setResult(RESULT_OK, Intent().putExtra(AutofillManager.EXTRA_AUTHENTICATION_RESULT, current.result))
                    finish()
                }

                AutofillUiState.Dismissed -> {
                    setResult(RESULT_CANCELED)
                    finish()
                }

                else -> Unit
            }
        }
        when (val ui = state) {
            // Finished and Dismissed share the Loading spinner because the effect above finishes
            // the activity right after they arrive.
            AutofillUiState.Loading, is Finished, AutofillUiState.Dismissed -> {
                // A plain fill without verification runs without showing the prompt.
                if (viewModel.mode != "fill" || viewModel.verify) {
                    AutofillDialog(onDismiss = viewModel::dismiss) {
                        CircularProgressIndicator()
                    }
                }
            }

            is Password -> {
                AutofillDialog(onDismiss = viewModel::dismiss) {
                    AuthUnlockContent(ui, viewModel)
                }
            }

            is AutofillUiState.Message -> {
                AutofillDialog(onDismiss = viewModel::dismiss) {
                    AuthErrorContent(ui, viewModel)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE is set only when the secureScreen preference is on. It blocks screenshots
        // and shows the window blank on non-secure displays.
        if (getAppFromContext(this).preferences.secureScreen.value) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
        // The window and all its descendants are excluded from autofill, so its own fields are not
        // offered for filling or saving.
        window.decorView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        // Touches are dropped while another window covers this one.
        window.decorView.filterTouchesWhenObscured = true

        // This mode never touches the view model. MainActivity needs FLAG_ACTIVITY_NEW_TASK
        // because it is started from here, and the request itself ends as cancelled.
        if (intent.getStringExtra("cloud.ralvifen.password.autofill.MODE") == "open_vault") {
            startActivity(
                Intent(this, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("cloud.ralvifen.password.extra.TAB", "vault")
            )
            setResult(RESULT_CANCELED)
            finish()
            return
        }

        // On recreation the retained view model already holds these values and its running start
        // call, so reading the intent again would restart the flow.
        if (savedInstanceState == null) {
            // A missing MODE extra falls back to "unlock", which makes the Loading branch show its
            // spinner.
            viewModel.mode = intent.getStringExtra("cloud.ralvifen.password.autofill.MODE") ?: "unlock"
            viewModel.selectedPlanId = intent.getStringExtra("cloud.ralvifen.password.autofill.ENTRY_ID")
            viewModel.verify = intent.getBooleanExtra("cloud.ralvifen.password.autofill.VERIFY", false)
            // From API 34 the class-typed overload is used. Below that, the untyped lookup is
            // safe-cast, so a missing extra or one of the wrong type gives null.
            val structure = if (Build.VERSION.SDK_INT >= 34) {
                intent.getParcelableExtra("android.view.autofill.extra.ASSIST_STRUCTURE", AssistStructure::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("android.view.autofill.extra.ASSIST_STRUCTURE") as? AssistStructure
            }
            viewModel.viewModelScope.launch {
                viewModel.start(structure)
            }
        }
        setContent {
            RenderContent()
        }
    }
}
