// Material3's snackbar visuals (the library's own implementation is internal) under its R8 name: the
// message, the action label, the dismiss action and the duration by its ordinal (Short, Long,
// Indefinite).
package N

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

class k3(
    override val message: String,
    override val actionLabel: String?,
    override val withDismissAction: Boolean,
    durationOrdinal: Int,
) : SnackbarVisuals {
    override val duration: SnackbarDuration = SnackbarDuration.entries[durationOrdinal]
}
