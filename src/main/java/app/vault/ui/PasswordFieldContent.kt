/*
 * Renders a scrollable column with a label above a combined password and key-file input, wired to
 * caller-owned Compose state. The instance is itself a composable lambda, so callers pass it as
 * slot content. Edits flow back through setter wrappers into passwordState and keyFileState.
 * Reading their values inside invoke makes the column recompose when either changes. onSubmit is
 * forwarded unchanged to the input field.
 */
package app.vault.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.autofill.StateSetterLambda
import app.ui2.AppUtils

class PasswordFieldContent(
    val label: String,
    val isNewVault: Boolean,
    val onSubmit: (Any?) -> Unit,
    val passwordState: MutableState<String>,
    val keyFileState: MutableState<KeyFile?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(label, style = MaterialTheme.typography.bodyMedium)
            // The setters are remembered so the same objects survive recomposition, and the hint
            // string switches on isNewVault.
            AppUtils.PasswordInputField(
                passwordState.value,
                remember { @Suppress("UNCHECKED_CAST") StateSetterLambda(passwordState as MutableState<Any?>, 2) },
                keyFileState.value,
                remember { @Suppress("UNCHECKED_CAST") StateSetterLambda(keyFileState as MutableState<Any?>, 3) },
                stringResource(
                    if (isNewVault) 2131689942 else 2131689909,
                ),
                onSubmit,
            )
        }
    }

}
