package app.pairing

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/** The app's theme around the root content. */
object LoadItemsContinuation {
    @JvmStatic
    @Composable
    fun showContent(content: @Composable () -> Unit) {
        MaterialTheme(content = content)
    }
}
