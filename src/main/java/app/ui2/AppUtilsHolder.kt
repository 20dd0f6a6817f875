package app.ui2

import Q.call
import androidx.compose.runtime.Composer
import lazyui.Requests

/**
 * The facade of AppUtils.kt under the name its callers use, for the calls that pass an explicit
 * composer (Kotlin can't call a composable function that way).
 */
object AppUtils {
    @JvmStatic
    fun showRequests(requests: Requests, composer: Composer, changed: Int) = composer.call { RequestsHost(requests) }

    @JvmStatic
    fun mainContent(requests: Requests, composer: Composer, changed: Int) = composer.call { MainScreen(requests) }

    /** The message string for a core error code of the sync, pairing and account calls. */
    @JvmStatic
    fun stringResIdForCode(code: String): Int = app.ui2.stringResIdForCode(code)

    /** The password field and key-file row of a credentials prompt; the keyboard's done key submits. */
    @androidx.compose.runtime.Composable
    fun PasswordInputField(
        password: String,
        onPassword: (Any?) -> Any?,
        keyFile: app.vault.ui.KeyFile?,
        onKeyFile: (Any?) -> Any?,
        label: String,
        onSubmit: (Any?) -> Unit,
    ) = UnlockFields(
        password, { onPassword(it) }, keyFile, { onKeyFile(it) }, label, {},
        imeAction = androidx.compose.ui.text.input.ImeAction.Done, onDone = { onSubmit(null) },
    )
}
