package app.pairing

import androidx.compose.material3.SnackbarHostState
import render.SnackbarVisualsImpl

/**
 * Only the message varies here; the other SnackbarVisualsImpl arguments are fixed.
 */
suspend fun showMessageCoroutine(hostState: SnackbarHostState, message: String) {
    hostState.showSnackbar(SnackbarVisualsImpl(message, null, false, 1))
}
