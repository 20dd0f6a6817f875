// AppUtils.kt's facade (app.ui2.AppUtilsKt) under its R8 name, for the callers that pass an explicit
// composer: u = ScreenTopBar, s = StrengthMeter, c = UnlockFields, n = PasswordTextField,
// g = HintText, V = rememberKeyFilePicker, v = LoadingRow, H = findActivity, T = errorMessageFor.
// A bit of [defaults] set leaves that parameter at its default; s lost its mask, so a null modifier
// stands for the default.
package a

import compose.runtime.composableAs

import compose.runtime.call
import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import app.ui2.HintText
import app.ui2.LoadingRow
import app.ui2.PasswordTextField
import app.ui2.ScreenTopBar
import app.ui2.StrengthMeter
import app.ui2.UnlockFields
import app.ui2.errorMessageFor
import app.ui2.findActivity
import app.ui2.rememberKeyFilePicker
import app.vault.ui.KeyFile

object a_2 {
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

    @JvmStatic
    fun u(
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

    @JvmStatic
    fun s(level: String?, modifier: Modifier?, composer: Composer, changed: Int) =
        composer.call { StrengthMeter(level, modifier ?: Modifier) }

    @JvmStatic
    fun c(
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
                if (given(10) && keyFileLabel != null) keyFileLabel else stringResource(2131689901),
                if (given(11)) showKeyFile else true,
            )
        }
    }

    @JvmStatic
    fun n(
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

    @JvmStatic
    fun g(text: String, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        composer.call { HintText(text, if (given(1) && modifier != null) modifier else Modifier) }
    }

    /** rememberKeyFilePicker: the action that opens the picker. */
    @JvmStatic
    fun V(onPicked: (Any?) -> Any?, onError: (Any?) -> Any?, composer: Composer, changed: Int): () -> Unit {
        var pick: (() -> Unit)? = null
        composer.call {
            val picked = remember(onPicked) { { file: KeyFile -> onPicked(file); Unit } }
            val error = remember(onError) { { message: String -> onError(message); Unit } }
            pick = rememberKeyFilePicker(picked, error)
        }
        return pick!!
    }

    @JvmStatic
    fun v(changed: Int, composer: Composer) = composer.call { LoadingRow() }

    @JvmStatic
    fun H(context: Context): Activity? = findActivity(context)

    @JvmStatic
    fun T(code: String, waitSec: Int): String = errorMessageFor(code, waitSec)
}
