package app.autofill

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import compose.runtime.call
import app.vault.GeneratorOptions
import cloud.ralvifen.password.R

// The pieces VaultScreenContent's slots use: the autofill card's button labels, the generator
// sheet's actions and option names, and the editor's save label.

object AutofillCardLambdas {
    val enableButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.autofill_enable)) }
    val manageButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.autofill_manage)) }
}

/** The autofill card's require-auth switch (ActionHandler mode 0). */
internal typealias SettingChangeHandler = ActionHandler

/** The generator sheet's option setters (StateSetterLambda modes 6 to 15). */
internal typealias GeneratorOptionUpdater = StateSetterLambda

/** The generator sheet's "use" action: hands the generated value to its callback (ActionRunner kind 1). */
typealias SecretAction = ActionRunner

/** Kind 4, "regenerate": bumps the counter the generator watches. */
class CounterAction(@Suppress("UNUSED_PARAMETER") kind: Int, private val counter: MutableIntState) : () -> Unit {
    override fun invoke() {
        counter.intValue += 1
    }
}

/** Kind 5: the editor's save label, a spinner while [state] holds true (a save runs). */
class StateContent(private val state: MutableState<Any?>, @Suppress("UNUSED_PARAMETER") kind: Int) :
    (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        composer.call {
            if (state.value as Boolean) {
                CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
            } else {
                Text(stringResource(R.string.vault_save))
            }
        }
    }
}

// GeneratorOptions under the names the generator sheet reads.

val GeneratorOptions.uppercase: Boolean get() = upper

val GeneratorOptions.lowercase: Boolean get() = lower

val GeneratorOptions.avoidAmbiguous: Boolean get() = excludeAmbiguous

val GeneratorOptions.wordCount: Int get() = words

val GeneratorOptions.includeNumber: Boolean get() = number


/** A state or composition local of any value type, as the decompiled slots hold them. */
typealias AnyState = androidx.compose.runtime.State<*>

typealias AnyLocal = androidx.compose.runtime.CompositionLocal<*>
