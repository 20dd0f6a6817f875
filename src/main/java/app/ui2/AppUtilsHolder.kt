package app.ui2

import compose.runtime.call
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import lazyui.Requests
import app.autofill.credentials.DatasetPlans
import app.autofill.credentials.FormCluster
import app.autofill.credentials.FormSource
import app.autofill.credentials.MatchedEntry

/**
 * The facade of AppUtils.kt under the name its callers use, for the calls that pass an explicit
 * composer (Kotlin can't call a composable function that way).
 */
object AppUtils {
    @JvmStatic
    fun showRequests(requests: Requests, composer: Composer, changed: Int) = composer.call { RequestsHost(requests) }

    @JvmStatic
    fun mainContent(requests: Requests, composer: Composer, changed: Int) = composer.call { MainScreen(requests) }

    /** The fill plan for a form and its matches (planDatasets). */
    @JvmStatic
    fun buildSearchResults(cluster: FormCluster, target: FormSource, matches: List<MatchedEntry>, preferDeferredVerify: Boolean): DatasetPlans =
        planDatasets(cluster, target, matches, preferDeferredVerify)

    @JvmStatic
    fun errorMessageFor(code: String, waitSec: Int): String = app.ui2.errorMessageFor(code, waitSec)

    /** DismissableSheet: [content] (a composable lambda) on a scrim that [onDismiss] closes. */
    @JvmStatic
    fun showDismissibleOverlay(onDismiss: () -> Any?, content: Any, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val body = content as @Composable () -> Unit
        composer.call { DismissableSheet({ onDismiss() }, body) }
    }

    /** MessageActions: a message, with an open-app button when [actionLabel] is given, and a close button. */
    @JvmStatic
    fun openAppCard(message: String, actionLabel: String?, onOpenApp: () -> Any?, onClose: () -> Any?, composer: Composer, changed: Int) =
        composer.call { MessageActions(message, actionLabel, { onOpenApp() }, { onClose() }) }

    /** LabeledTextField; a bit of [defaults] set leaves [modifier] (bit 2) or [secret] (bit 3) at its default. */
    @JvmStatic
    fun LabeledTextField(label: String, value: String, modifier: Modifier?, secret: Boolean, onChange: (Any?) -> Any?, composer: Composer, changed: Int, defaults: Int) {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        composer.call {
            app.ui2.LabeledTextField(label, value, if (given(2) && modifier != null) modifier else Modifier, if (given(3)) secret else false) { onChange(it) }
        }
    }

    /** PromptContent: the master-password prompt ([busy], [error] and a cooldown of [cooldownSeconds]). */
    @JvmStatic
    fun promptDialog(
        title: String,
        message: String?,
        confirmLabel: String,
        busy: Boolean,
        error: String?,
        cooldownSeconds: Int,
        onSubmit: (Any?) -> Any?,
        onCancel: () -> Any?,
        composer: Composer,
        changed: Int,
    ) = composer.call { PromptContent(title, message, confirmLabel, busy, error, cooldownSeconds, { onSubmit(it) }, { onCancel() }) }

    /** LoadingRow: a spinner with its label. */
    @JvmStatic
    fun emptyStateView(changed: Int, composer: Composer) = composer.call { LoadingRow() }

    /** SecureScreenEffect: keeps the window secure while the app's setting asks for it. */
    @JvmStatic
    fun applySecureFlag(changed: Int, composer: Composer) = composer.call { SecureScreenEffect() }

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
