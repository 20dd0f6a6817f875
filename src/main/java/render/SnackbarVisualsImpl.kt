// Material3's snackbar visuals, whose own implementation the library keeps internal: the message, the
// action label, the dismiss action and the duration by its ordinal (Short, Long, Indefinite).
package render

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

class SnackbarVisualsImpl(
    override val message: String,
    override val actionLabel: String?,
    override val withDismissAction: Boolean,
    durationOrdinal: Int,
) : SnackbarVisuals {
    override val duration: SnackbarDuration = SnackbarDuration.entries[durationOrdinal]
}
