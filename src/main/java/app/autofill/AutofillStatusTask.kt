/*
 * Mode 0 reads the AutofillManager and stores a SupportState in the shared Compose state.
 * Unsupported is checked before enabled, and a missing manager counts as unsupported. Any other
 * mode first writes false to the state and then calls CoreHost.resetData.
 */
package app.autofill

import android.content.Context
import android.view.autofill.AutofillManager
import androidx.compose.runtime.MutableState
import app.autofill.credentials.SupportState
import cloud.ralvifen.password.core.CoreHost

internal class AutofillStatusTask(
    private val context: Context,
    private val state: MutableState<Any?>,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                val manager = context.getSystemService(AutofillManager::class.java)
                val supported = manager?.isAutofillSupported == true
                val enabled = context.getSystemService(AutofillManager::class.java)
                    ?.hasEnabledAutofillServices() == true
                state.value = when {
                    !supported -> SupportState.UNSUPPORTED
                    enabled -> SupportState.ENABLED
                    else -> SupportState.NOT_ENABLED
                }
            }
            else -> {
                state.value = false
                CoreHost.resetData(context)
            }
        }
    }
}
