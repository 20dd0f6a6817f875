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
import cloud.ralvifen.password.R

// The pieces PanelContent's slots use: the autofill card's button labels, the generator
// sheet's regenerate action, and the editor's save label.

object AutofillCardLambdas {
    val enableButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.autofill_enable)) }
    val manageButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.autofill_manage)) }
}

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

