package app.ui

import compose.runtime.call
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.pairing.AppThemeContent

/** The app's theme around [content] (a composable lambda), for callers with an explicit composer. */
fun AppTheme(content: Any, composer: Composer, changed: Int) {
    @Suppress("UNCHECKED_CAST")
    val body = content as @Composable () -> Unit
    composer.call { AppThemeContent.showContent(body) }
}
