package screens

import android.app.Activity
import android.view.WindowManager
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.pairing.PairingViewModel
import app.pairing.TabSelectionCoroutine
import app.pairing.ScopedSlotContent
import app.pairing.CoreStateContent
import app.ui2.SecureScreenEffect
import cloud.ralvifen.password.R
import cloud.ralvifen.password.core.CoreState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lazyui.Requests

/** The core gate: loading, the failure screen, or the main screen. */
@Composable
fun RequestsContent(requests: Requests, state: State<CoreState>) {
    SecureScreenEffect()
    val content = remember(requests, state) { CoreStateContent(requests, state) }
    content(currentComposer, 0)
}

/** The body of the selected tab. */
@Composable
fun MainContent(viewModel: PairingViewModel, showMessage: (String) -> Unit, selectedTab: MutableState<String>, padding: PaddingValues) {
    val content = remember(viewModel, showMessage, selectedTab) { ScopedSlotContent(viewModel, showMessage, selectedTab, 0) }
    content(padding, currentComposer, 0)
}

/** Applies a pending tab request and clears it. */
suspend fun handlePendingRequest(pending: State<String?>, requests: Requests, selectedTab: MutableState<String>) {
    TabSelectionCoroutine(pending, requests, selectedTab, null).invokeSuspend(Unit)
}

/** The top bar's back arrow, shown when there is somewhere to go back to. */
@Composable
fun BackButton(onBack: (() -> Unit)?) {
    if (onBack != null) {
        IconButton(onClick = onBack) {
            Icon(Icons.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
        }
    }
}

/** Shows or hides a secret field's text. */
@Composable
fun VisibilityToggle(visible: MutableState<Boolean>) {
    IconButton(onClick = { visible.value = !visible.value }) {
        Text(stringResource(if (visible.value) R.string.hide else R.string.show))
    }
}

/**
 * The main screen's effects by kind. Kind 0: shows a message in the snackbar ([first] the scope,
 * [second] the host state). Kind 3: keeps FLAG_SECURE on the activity ([first]) while the setting
 * ([second]) asks for it.
 */
class EffectLambdas(private val first: Any?, private val kind: Int, private val second: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> (first as CoroutineScope).launch { (second as SnackbarHostState).showSnackbar(arg as String) }.let { }
        else -> {
            val activity = first as Activity?
            if (activity != null && (second as State<Boolean>).value) {
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
            object : DisposableEffectResult {
                override fun dispose() {
                    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                }
            }.also { (arg as DisposableEffectScope) }
        }
    }
}

/** Hands a picked key file on to [target] (kind 2, the only kind built). */
class KeyFileForwarder(private val kind: Int, private val target: Any?) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) = (target as (Any?) -> Unit)(arg)
}
