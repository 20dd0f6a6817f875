package app.vault.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The strength effect of the create, change-password and export screens, keyed on the password
 * typed there: after a 250 ms pause it shows the password's strength level (PasswordStrengthCoroutine).
 */
@Suppress("UNCHECKED_CAST")
class PasswordStrengthEffect(
    private val viewModel: UnlockViewModel,
    private val password: MutableState<Any?>,
    private val strength: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updatePasswordStrength(password as MutableState<String>, strength as MutableState<String?>)
    }
}
