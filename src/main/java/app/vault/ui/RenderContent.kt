// activity-compose's BackHandler under the name its restart lambda (app.lambda.ContentInvoker)
// calls, with an explicit composer; bit 0 of [defaults] leaves enabled at its default (true).
package app.vault.ui

import Q.call
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composer

@Suppress("UNUSED_PARAMETER")
fun renderContent(enabled: Boolean, onBack: () -> Any?, composer: Composer, changed: Int, defaults: Int) {
    composer.call { BackHandler(if (defaults and 1 != 0) true else enabled) { onBack() } }
}
