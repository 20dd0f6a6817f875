package app.pairing

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/** The app's theme (Material's defaults) around the root content. */
object AppThemeContent {
    @JvmStatic
    @Composable
    fun showContent(content: @Composable () -> Unit) {
        MaterialTheme(content = content)
    }
}
