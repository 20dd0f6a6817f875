package app.autofill

import android.app.Application
import android.content.ContextWrapper
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.ui2.planDatasets
import app.vault2.AutofillSettings
import cloud.ralvifen.password.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the autofill picker's state: the fill request, the chosen entry and the UI state
 * the activity renders.
 */
class AutofillViewModel(app: Application) : AndroidViewModel(app) {
    val uiState = MutableStateFlow<AutofillUiState>(AutofillUiState.Loading)

    /**
     * In "fill" mode only the entry matching selectedPlanId is filled. Any other value builds the
     * full fill response.
     */
    var mode: String = "unlock"

    var fillTarget: FillTarget? = null

    /** Id of the entry chosen for filling. */
    var selectedPlanId: String? = null
    var busy: Boolean = false

    /** Set once the quick-unlock check has run. */
    var quickUnlockChecked: Boolean = false

    fun dismiss() {
        uiState.value = AutofillUiState.Dismissed
    }

    fun showError(@StringRes messageRes: Int, canOpenApp: Boolean) {
        val ctx = getApplication<Application>()
        uiState.value = AutofillUiState.Message(
            text = ctx.getString(messageRes),
            canOpenApp = canOpenApp,
        )
    }

    /**
     * Loads the matches for the current fill request and publishes either a finished
     * dataset/response or an error message. In "fill" mode only the selected entry is filled.
     */
    suspend fun loadFillResponse(verified: Boolean) {
        // Loading is published first so a previous result or error is not shown while matches are
        // fetched.
        uiState.value = AutofillUiState.Loading
        val target = fillTarget ?: run {
            showError(R.string.autofill_unmapped_failure, canOpenApp = false)
            return
        }
        // Re-fetch the matches for the target's source.
        val matches = AutofillResponses.fetchMatches(target.source) ?: run {
            showError(R.string.autofill_no_source_data, canOpenApp = false)
            return
        }
        val context = getApplication<Application>()
        // The lock state is read once here and passed to both branches, so one load never mixes
        // two lock states.
        val requireAuth = AutofillSettings.get(context).requireAuth.value
        when (mode) {
            "fill" -> {
                val summary = planDatasets(
                    target.cluster, target.source, matches, forceVerify = requireAuth,
                )
                val plans = summary.datasets
                // Entries are matched by id. A null selectedPlanId matches nothing and ends in the
                // error that offers to open the app.
                val chosen = plans.firstOrNull { it.entry.id == selectedPlanId }
                if (chosen == null) {
                    showError(R.string.autofill_unmapped_failure, canOpenApp = true)
                    return
                }
                // Null means no fill produced a non-empty value.
                val values = FillValueResolver.collectValues(chosen) ?: run {
                    showError(R.string.autofill_no_source_data, canOpenApp = false)
                    return
                }
                val dataset = AutofillResponseBuilder.buildDataset(context, target.structure, chosen, values)
                uiState.value = Finished(dataset)
            }
            else -> {
                val outcome = AutofillResponses.buildFillResponse(
                    context = context,
                    target = target,
                    matches = matches,
                    preferDeferredVerify = requireAuth,
                    verified = verified,
                    allowOpenVault = false,
                )
                // A response with zero items counts as a failure, the same as no response.
                if (outcome.response != null && outcome.itemCount != 0) {
                    uiState.value = Finished(outcome.response)
                } else {
                    showError(R.string.autofill_unmapped_failure, canOpenApp = true)
                }
            }
        }
    }

    /** The application, as the context the fill pipeline takes. */
    val context: ContextWrapper get() = getApplication<Application>()

    /** The master password must be typed again before this fill (a dataset that asks to verify). */
    var verify: Boolean = false

    /** Unlocks, or verifies the master password, with what the [prompt] took, then fills. */
    fun unlock(password: String, prompt: Password) {
        uiState.value = prompt.copy(busy = true, error = null)
        viewModelScope.launch { unlockAndFill(password, false, prompt) }
    }
}
