package dialogs

import app.autofill.RowScopeContent
import app.ui.NavItem
import app.vault.GeneratorOptions
import app.vault.StrengthLabels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import cloud.ralvifen.password.R
import kotlinx.coroutines.delay

/** The bottom bar with one item per tab; its items are RowScopeContent's navigation-bar case. */
@Composable
fun MainNavigationBar(tabs: List<NavItem>, selectedTab: MutableState<String>) {
    val items = remember(tabs, selectedTab) { RowScopeContent(tabs, 1, selectedTab) }
    NavigationBar { items(this, currentComposer, 0) }
}

/** A confirm button's label, with the seconds left while a countdown runs. */
@Composable
fun ConfirmLabel(label: String, countdown: MutableIntState) {
    Text(if (countdown.intValue > 0) "$label (${countdown.intValue})" else label)
}

/** Counts [countdown] down from [seconds] to 0, a second a step. */
suspend fun runCountdown(seconds: Int, countdown: MutableIntState) {
    countdown.intValue = seconds
    while (countdown.intValue > 0) {
        delay(1_000)
        countdown.intValue -= 1
    }
}

/** The generated value with its regenerate and use actions. */
@Composable
fun GeneratorSheetContent(generated: MutableState<String?>, options: MutableState<GeneratorOptions>, onUse: (String) -> Unit, regenerateCount: MutableIntState) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(generated.value ?: "", fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.titleMedium)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = { regenerateCount.intValue += 1 }) { Text(stringResource(R.string.regenerate)) }
            Button(onClick = { generated.value?.let(onUse) }, enabled = generated.value != null) { Text(stringResource(R.string.use)) }
        }
    }
}

/** Two small lambdas by kind. Kind 0: does nothing (a card's own click). Kind 3: the selected tab's first state, the vault tab. */
class SimpleLambdas(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> Unit
        else -> androidx.compose.runtime.mutableStateOf("vault")
    }
}

/** The keyboard's done action: runs [action] when there is one (kind 2, the only kind built). */
class KeyboardDoneAction(private val kind: Int, private val action: (() -> Unit)?) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        action?.invoke()
    }
}

/** A text field's new value goes into [state] (kind 0, the only kind built). */
class TextStateSetter(private val state: MutableState<String>, private val kind: Int) : (String) -> Unit {
    override fun invoke(value: String) {
        state.value = value
    }
}

/** Submits the typed [input] (kind 0, the only kind built). */
class SubmitInput(private val kind: Int, private val onSubmit: (String) -> Unit, private val input: MutableState<String>) : () -> Unit {
    override fun invoke() = onSubmit(input.value)
}

/** The strength meter's fill for [level], a fifth per step of StrengthLabels.LEVELS (kind 3, the only kind built). */
class StrengthProgress(private val kind: Int, private val level: String) : () -> Float {
    override fun invoke(): Float = (StrengthLabels.LEVELS.indexOf(level).coerceAtLeast(0) + 1).toFloat() / StrengthLabels.LEVELS.size
}

/** The texts of the prompt and message dialogs. */
object DialogTexts {
    val closeText: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text(stringResource(R.string.close)) }
    val cancelText: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    val inputLabel: @Composable () -> Unit = { Text(stringResource(2131689909)) }
}
