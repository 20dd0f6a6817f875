/*
 * Shows the autofill settings card. The service status and the require-auth flag are kept in
 * Compose state and handed, with the settings, to a PanelContent drawn inside a Box. The status
 * state goes to an AutofillStatusTask, which runs once when the effect starts and again on each
 * ON_RESUME. The lifecycle observer is removed on dispose.
 */
package app.autofill

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.autofill.credentials.SupportState
import app.vault2.AutofillSettings

/**
 * The autofill settings card (PanelContent kind 0): the service's status, read again each
 * time the screen resumes (the user may come back from the system picker), and the require-auth
 * switch.
 */
@Composable
fun AutofillSettingsCard(modifier: Modifier) {
    val context = LocalContext.current
    val settings = remember(context) { AutofillSettings.get(context) }
    // UNSUPPORTED is only the starting value, shown before the first status task run.
    val status = remember { mutableStateOf<Any?>(SupportState.UNSUPPORTED) }
    // Seeded with the flow's current value so the first frame shows the stored setting; the
    // LaunchedEffect below then copies each later value and restarts with a new settings object.
    val requireAuth = remember(settings) { mutableStateOf<Any?>(settings.requireAuth.value) }
    LaunchedEffect(settings) {
        settings.requireAuth.collect { requireAuth.value = it }
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on owner and context, so a new owner gets a fresh observer and an immediate status
    // read.
    DisposableEffect(lifecycleOwner, context) {
        val readStatus = AutofillStatusTask(context, status, 0)
        readStatus()
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) readStatus()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    val card = remember(context, settings) { PanelContent(context, status, settings, requireAuth) }
    Box(modifier) {
        card(null, currentComposer, 0)
    }
}
