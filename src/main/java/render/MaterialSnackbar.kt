// Material3's SnackbarHost for callers that pass their composer explicitly (Kotlin can't call a
// @Composable so). A null stands for a parameter left at its default.
package render

import compose.runtime.composableAs

import compose.runtime.call
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object MaterialSnackbar {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun snackbarHost(hostState: SnackbarHostState, modifier: Modifier?, snackbar: Any?, composer: Composer, changed: Int) {
        composer.call {
            if (snackbar == null) {
                SnackbarHost(hostState, modifier ?: Modifier)
            } else {
                SnackbarHost(hostState, modifier ?: Modifier, composableAs<@Composable (SnackbarData) -> Unit>(snackbar))
            }
        }
    }
}
