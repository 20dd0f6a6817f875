package app.ui2

import compose.runtime.call
import compose.runtime.composableAs
import app.vault.ui.KeyFile
import androidx.compose.ui.text.input.ImeAction
import cloud.ralvifen.password.R
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import lazyui.Requests

/**
 * AppUtils.kt's composables for the callers that pass an explicit composer (Kotlin can't call a
 * composable function that way), each named after the composable it calls. A bit of [defaults] set
 * leaves that parameter at its default.
 */
object AppUtils {
    @JvmStatic
    fun requestsHost(requests: Requests, composer: Composer, changed: Int) = composer.call { RequestsHost(requests) }

    @JvmStatic
    fun mainScreen(requests: Requests, composer: Composer, changed: Int) = composer.call { MainScreen(requests) }

    /** DismissableSheet: [content] (a composable lambda) on a scrim that [onDismiss] closes. */
    @JvmStatic
    fun dismissableSheet(onDismiss: () -> Any?, content: Any, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val body = content as @Composable () -> Unit
        composer.call { DismissableSheet({ onDismiss() }, body) }
    }

    /** MessageActions: a message, with an open-app button when [actionLabel] is given, and a close button. */
    @JvmStatic
    fun messageActions(message: String, actionLabel: String?, onOpenApp: () -> Any?, onClose: () -> Any?, composer: Composer, changed: Int) =
        composer.call { MessageActions(message, actionLabel, { onOpenApp() }, { onClose() }) }

    /** LabeledTextField; a bit of [defaults] set leaves [modifier] (bit 2) or [secret] (bit 3) at its default. */
    @JvmStatic
    fun labeledTextField(label: String, value: String, modifier: Modifier?, secret: Boolean, onChange: (Any?) -> Any?, composer: Composer, changed: Int, defaults: Int) {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        composer.call {
            LabeledTextField(label, value, if (given(2) && modifier != null) modifier else Modifier, if (given(3)) secret else false) { onChange(it) }
        }
    }

    /** PromptContent: the master-password prompt ([busy], [error] and a cooldown of [cooldownSeconds]). */
    @JvmStatic
    fun promptContent(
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
    fun loadingRow(changed: Int, composer: Composer) = composer.call { LoadingRow() }

    /** SecureScreenEffect: keeps the window secure while the app's setting asks for it. */
    @JvmStatic
    fun secureScreenEffect(changed: Int, composer: Composer) = composer.call { SecureScreenEffect() }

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

    /** The ImeAction of its packed value (Compose keeps the constructor private). */
    private fun imeAction(value: Int): ImeAction = when (value) {
        0 -> ImeAction.None
        1 -> ImeAction.Default
        2 -> ImeAction.Go
        3 -> ImeAction.Search
        4 -> ImeAction.Send
        5 -> ImeAction.Previous
        6 -> ImeAction.Next
        7 -> ImeAction.Done
        else -> ImeAction.Unspecified
    }

    /** ScreenTopBar: the title, a back arrow when [onBack] is given, and [actions]. */
    @JvmStatic
    fun screenTopBar(
        title: String,
        onBack: (() -> Any?)?,
        modifier: Modifier?,
        actions: Any?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        @Suppress("UNCHECKED_CAST")
        val actionsContent: (@Composable RowScope.() -> Unit)? = composableAs(actions)
        composer.call {
            val back: (() -> Unit)? = remember(onBack) { onBack?.let { { it(); Unit } } }
            if (given(3) && actionsContent != null) {
                ScreenTopBar(title, back, if (given(2) && modifier != null) modifier else Modifier, actionsContent)
            } else {
                ScreenTopBar(title, back, if (given(2) && modifier != null) modifier else Modifier)
            }
        }
    }

    /** StrengthMeter. It takes no default mask: a null modifier stands for the default. */
    @JvmStatic
    fun strengthMeter(level: String?, modifier: Modifier?, composer: Composer, changed: Int) =
        composer.call { StrengthMeter(level, modifier ?: Modifier) }

    /** SwitchRow: a label with its switch. */
    @JvmStatic
    fun switchRow(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit, composer: Composer, changed: Int) =
        composer.call { SwitchRow(label, checked, onCheckedChange) }

    /** UnlockFields: the master password field and the key file row. */
    @JvmStatic
    fun unlockFields(
        password: String,
        onPassword: (Any?) -> Any?,
        keyFile: KeyFile?,
        onKeyFile: (Any?) -> Any?,
        passwordLabel: String,
        onMessage: (Any?) -> Any?,
        modifier: Modifier?,
        imeAction: Int,
        onDone: (() -> Any?)?,
        enabled: Boolean,
        keyFileLabel: String?,
        showKeyFile: Boolean,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        composer.call {
            val passwordChange = remember(onPassword) { { value: String -> onPassword(value); Unit } }
            val keyFileChange = remember(onKeyFile) { { value: KeyFile? -> onKeyFile(value); Unit } }
            val message = remember(onMessage) { { value: String -> onMessage(value); Unit } }
            val done: (() -> Unit)? = remember(onDone) { onDone?.let { { it(); Unit } } }
            UnlockFields(
                password,
                passwordChange,
                keyFile,
                keyFileChange,
                passwordLabel,
                message,
                if (given(6) && modifier != null) modifier else Modifier,
                if (given(7)) imeAction(imeAction) else ImeAction.Done,
                if (given(8)) done else null,
                if (given(9)) enabled else true,
                if (given(10) && keyFileLabel != null) keyFileLabel else stringResource(R.string.vault_key_file_optional),
                if (given(11)) showKeyFile else true,
            )
        }
    }

    /** PasswordTextField. */
    @JvmStatic
    fun passwordTextField(
        value: String,
        onValueChange: (Any?) -> Any?,
        label: String,
        modifier: Modifier?,
        imeAction: Int,
        onImeAction: (() -> Any?)?,
        isError: Boolean,
        supportingText: String?,
        enabled: Boolean,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        composer.call {
            val change = remember(onValueChange) { { text: String -> onValueChange(text); Unit } }
            val action: (() -> Unit)? = remember(onImeAction) { onImeAction?.let { { it(); Unit } } }
            PasswordTextField(
                value,
                change,
                label,
                if (given(3) && modifier != null) modifier else Modifier,
                if (given(4)) imeAction(imeAction) else ImeAction.Next,
                if (given(5)) action else null,
                if (given(6)) isError else false,
                if (given(7)) supportingText else null,
                if (given(8)) enabled else true,
            )
        }
    }

    /** HintText. */
    @JvmStatic
    fun hintText(text: String, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        composer.call { HintText(text, if (given(1) && modifier != null) modifier else Modifier) }
    }

    /** rememberKeyFilePicker: the action that opens the picker. */
    @JvmStatic
    fun rememberKeyFilePicker(onPicked: (Any?) -> Any?, onError: (Any?) -> Any?, composer: Composer, changed: Int): () -> Unit {
        var pick: (() -> Unit)? = null
        composer.call {
            val picked = remember(onPicked) { { file: KeyFile -> onPicked(file); Unit } }
            val error = remember(onError) { { message: String -> onError(message); Unit } }
            pick = app.ui2.rememberKeyFilePicker(picked, error)
        }
        return pick!!
    }
}
