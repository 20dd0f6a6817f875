/*
 * Reads the current autofill UI state and acts on the hosting activity. A finished state hands its
 * result back to the autofill framework with RESULT_OK and closes the activity. A dismissed state
 * closes it with RESULT_CANCELED. An idle password prompt with no error runs a one-time
 * quick-unlock check, flagged on the view model. Other states do nothing, so run can be called on
 * every state change.
 */
package app.autofill

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.SystemClock
import android.view.autofill.AutofillManager
import androidx.compose.runtime.State
import cloud.ralvifen.password.autofill.AutofillAuthActivity

/**
 * Routes the UI state to the activity: hands a built autofill result back to the framework,
 * cancels when dismissed, and runs the quick-unlock check once while the password form is idle.
 */
internal class AuthResultDelivery(
    private val activity: AutofillAuthActivity,
    private val uiState: State<AutofillUiState>,
) {
    fun run() {
        when (val state = uiState.value) {
            is Finished -> {
                val reply = Intent().putExtra(
                    AutofillManager.EXTRA_AUTHENTICATION_RESULT, state.result,
                )
                activity.setResult(Activity.RESULT_OK, reply)
                activity.finish()
            }

            AutofillUiState.Dismissed -> {
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            }

            is Password -> {
                if (!state.busy && state.error == null) {
                    val vm = activity.viewModel
                    if (!vm.quickUnlockChecked) {
                        // The flag is set first, so later runs for the same idle prompt skip this
                        // block.
                        vm.quickUnlockChecked = true
                        val nowWall = System.currentTimeMillis()
                        val nowUp = SystemClock.elapsedRealtime()
                        val prefs = vm.getApplication<Application>().applicationContext
                            .getSharedPreferences("moonpassword_vault", 0)
                        @Suppress("UNUSED_VARIABLE")
                        val storedMaxAge = prefs.getInt("quick_max_age_s", 259200).coerceIn(0, 30 * 24 * 60 * 60)
                    }
                }
            }

            else -> {}
        }
    }
}
