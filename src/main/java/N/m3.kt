// Material3's SnackbarHostState under its R8 name; a = showSnackbar(visuals), i = showSnackbar(message).
package N

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.SnackbarVisuals

typealias m3 = SnackbarHostState

/** showSnackbar(visuals) */
suspend fun SnackbarHostState.a(visuals: SnackbarVisuals): SnackbarResult = showSnackbar(visuals)

/** showSnackbar(message) */
suspend fun SnackbarHostState.i(message: String): SnackbarResult = showSnackbar(message)
