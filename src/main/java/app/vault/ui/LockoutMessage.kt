package app.vault.ui

import compose.runtime.call
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.ui2.errorMessageFor

/** The unlock screen's lockout card text: the seconds left before the next try (kind 1). */
class LockoutMessage(
    private val remainingSeconds: Int,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        (composer as Composer).call {
            Text(errorMessageFor("RATE_LIMITED", remainingSeconds), style = MaterialTheme.typography.bodyMedium)
        }
        return Unit
    }
}
