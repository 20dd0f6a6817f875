package app.common

import compose.runtime.call
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.focus.ReceiverActionFunction
import app.messages.HealthSurface
import di.getAppFromContext
import app.pairing.AccountSection
import app.pairing.ButtonLabelContent
import app.pairing.CompareActionContent
import app.pairing.ConfirmDialogContent
import app.pairing.LifecycleCollectTask
import app.pairing.PairStatusContent
import app.pairing.PairingViewModel
import app.pairing.SettingsCallbacks
import app.pairing.SettingsScreens
import app.pairing.PairingIdleText
import app.pairing.CopyDiagnosticsButton
import app.pairing.SyncSettingsSection
import app.pairing.SyncStatusSection
import app.pairing.UpdateStatusContent
import app.pairing.ScopedSlotContent
import app.pairing.ClickAction
import app.pairing.loadDiagnostics
import app.ui.vault.VaultUi
import app.ui2.SwitchRow
import app.vault.LockDurations
import app.vault.ui.VaultSettingsScreens
import app.vault.ui.UnlockViewModel
import app.vault2.AppLifecycleTracker
import cloud.ralvifen.password.R
import cloud.ralvifen.password.core.AccountStatus
import cloud.ralvifen.password.core.PairStatus
import cloud.ralvifen.password.core.SyncStatus
import kotlinx.coroutines.flow.StateFlow
import androidx.compose.runtime.Composer

/** The settings tab with an explicit composer, as the tab body (pairing ScopedSlotContent kind 0) calls it. */
fun SettingsSection(viewModel: PairingViewModel, onMessage: (String) -> Unit, modifier: Modifier, composer: androidx.compose.runtime.Composer, changed: Int) =
    composer.call { SettingsTab(viewModel, onMessage, modifier) }

/**
 * The settings tab: account, sync and pairing, updates, the app's own preferences, autofill, the
 * vault's settings, and about and diagnostics. The view model's messages go to [onMessage].
 */
@Composable
fun SettingsTab(viewModel: PairingViewModel, onMessage: (String) -> Unit, modifier: Modifier) {
    val context = LocalContext.current
    val prefs = getAppFromContext(context).preferences
    LaunchedEffect(viewModel) { viewModel.messageFlow.collect { onMessage(it.toString()) } }

    val account = collectIntoState(viewModel.accountStatusFlow)
    val accountBusy = collectIntoState(viewModel.accountBusyFlow)
    val syncStatus = collectIntoState(viewModel.syncStatusFlow)
    val syncBusy = collectIntoState(viewModel.syncBusyFlow)
    val syncOn = collectIntoState(viewModel.syncSwitchFlow)
    val pairStatus = collectIntoState(viewModel.pairStatusFlow)
    val update = collectIntoState(viewModel.updateStatusFlow)
    val deviceName = collectIntoState(viewModel.deviceNameFlow)
    val diagnostics = collectIntoState(viewModel.diagnosticsFlow)
    val unlocked = collectIntoState(AppLifecycleTracker.unlockedFlow)

    val disableDialog = remember { mutableStateOf<Any?>(false) }
    val disconnectDialog = remember { mutableStateOf<Any?>(false) }
    val joinDialog = remember { mutableStateOf<Any?>(false) }
    val joinKey = remember { mutableStateOf<Any?>("") }
    val diagnosticsDialog = remember { mutableStateOf(false) }

    Column(
        modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        SettingsCard {
            AccountSection(viewModel, context, account, accountBusy)()
            // Sign-in is offered while no account is linked (or its login has lapsed).
            if (account.value.state !in listOf("signed_in", "authorizing", "unavailable")) {
                val signIn = remember(viewModel, context) { ClickAction(viewModel, 1, context) }
                OutlinedButton(onClick = { signIn() }, enabled = !accountBusy.value) { Text(stringResource(R.string.label_ak)) }
            }
        }

        SettingsCard {
            SyncSettingsSection(viewModel, syncOn, disableDialog, 0).invoke(currentComposer, 0)
            SyncStatusSection(unlocked.value, viewModel, syncOn, syncStatus, syncBusy, disconnectDialog, joinDialog).invoke(currentComposer, 0)
            PairingPanel(viewModel, pairStatus.value, syncStatus.value)
        }

        SettingsCard {
            CardTitle("更新")
            VaultUi.UpdateSection(update.value, viewModel, context, onMessage, currentComposer, 0)
        }

        SettingsCard {
            CardTitle("安全与通知")
            val lockDelay = prefs.lockTimeoutSeconds.collectAsState()
            val delayMenu = remember { mutableStateOf<Any?>(false) }
            val delayOptions = remember { ArrayList(LockDurations.IDLE_SECONDS.map { (it as Int) to LockDurations.formatSeconds(it) }) }
            val setDelay = remember(context) { SettingsCallbacks(context, 2) }
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text("切到后台后锁定", Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
                Box {
                    TextButton(onClick = { delayMenu.value = true }) { Text(LockDurations.formatSeconds(lockDelay.value)) }
                    DropdownMenu(expanded = delayMenu.value == true, onDismissRequest = { delayMenu.value = false }) {
                        OptionList(delayOptions, setDelay, delayMenu)
                    }
                }
            }
            val lockOnScreenOff = prefs.lockOnScreenOff.collectAsState()
            val setLockOnScreenOff = remember(context) { SettingsCallbacks(context, 3) }
            SwitchRow("屏幕关闭时锁定", lockOnScreenOff.value) { setLockOnScreenOff(it) }
            val secureScreen = prefs.secureScreen.collectAsState()
            SwitchRow("禁止截屏和录屏", secureScreen.value) { viewModel.setCaptureBlocked(it) }
            val notifications = prefs.notifications.collectAsState()
            val setNotifications = remember(context) { SettingsCallbacks(context, 1) }
            SwitchRow("更新通知", notifications.value) { setNotifications(it) }
        }

        VaultUi.AutofillSettingsSection(Modifier.fillMaxWidth(), currentComposer, 0)

        if (unlocked.value) {
            SettingsCard {
                CardTitle("密码库")
                val unlockViewModel = viewModel<UnlockViewModel>()
                VaultSettingsScreens.VaultSettingsScreen(unlockViewModel, { onMessage(it.toString()) }, Modifier, currentComposer, 0)
            }
        }

        SettingsCard {
            CardTitle("关于")
            SettingsScreens(deviceName, 0)()
            SettingsScreens(diagnosticsDialog, 3)()
        }
    }

    if (disableDialog.value == true) {
        AlertDialog(
            onDismissRequest = { disableDialog.value = false },
            confirmButton = { ConfirmDialogContent(viewModel, disableDialog, 0).invoke(currentComposer, 0) },
            dismissButton = { CancelButton { disableDialog.value = false } },
            title = { Text("关闭同步？") },
            text = { Text("这台设备会暂停同步，已同步的数据不受影响。") },
        )
    }
    if (disconnectDialog.value == true) {
        AlertDialog(
            onDismissRequest = { disconnectDialog.value = false },
            confirmButton = { ConfirmDialogContent(viewModel, disconnectDialog, 1).invoke(currentComposer, 0) },
            dismissButton = { CancelButton { disconnectDialog.value = false } },
            title = { Text(stringResource(R.string.label_l)) },
            text = { Text("这台设备会退出同步，本机的密码库保留不变。") },
        )
    }
    if (joinDialog.value == true) {
        AlertDialog(
            onDismissRequest = { joinDialog.value = false },
            confirmButton = { SyncSettingsSection(viewModel, joinKey, joinDialog, 1).invoke(currentComposer, 0) },
            dismissButton = { CancelButton { joinDialog.value = false } },
            title = { Text(stringResource(R.string.label_o)) },
            text = { SettingsScreens(joinKey, 9)() },
        )
    }
    if (diagnosticsDialog.value) {
        LaunchedEffect(Unit) { loadDiagnostics(viewModel) }
        val text = diagnostics.value as String? ?: ""
        AlertDialog(
            onDismissRequest = { diagnosticsDialog.value = false },
            confirmButton = { CopyDiagnosticsButton(onMessage, context, text, "已复制诊断信息", "无法复制诊断信息").invoke(currentComposer, 0) },
            dismissButton = { TextButton(onClick = { diagnosticsDialog.value = false }) { Text(stringResource(R.string.close_dialog)) } },
            title = { Text(stringResource(R.string.label_p)) },
            text = {
                Text(
                    text,
                    Modifier.verticalScroll(rememberScrollState()),
                    fontFamily = FontFamily.Monospace,
                    style = MaterialTheme.typography.bodySmall,
                )
            },
        )
    }
}

/** Pairing: its progress and buttons while a session runs, otherwise whether this device is paired. */
@Composable
private fun PairingPanel(viewModel: PairingViewModel, status: PairStatus?, sync: SyncStatus) {
    if (status == null) {
        PairingIdleText(sync.enabled).invoke(currentComposer, 0)
        return
    }
    PairStatusContent(status, status.device.isBlank()).invoke(currentComposer, 0)
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        CompareActionContent(false, status, viewModel).invoke(currentComposer, 0)
        val cancel = remember(viewModel) {
            ReceiverActionFunction(0, viewModel, PairingViewModel::class.java, "cancelPairing", "cancelPairing()V", 0, 14)
        }
        @Suppress("UNCHECKED_CAST")
        TextButton(onClick = { cancel.invoke() }, content = ButtonLabelContent(1, status) as @Composable RowScope.() -> Unit)
    }
}

/** The items of an option menu: the first commit's option list (pairing ScopedSlotContent, else kind). */
@Composable
private fun ColumnScope.OptionList(options: ArrayList<Pair<Int, String>>, onSelect: (Any?) -> Any?, menu: MutableState<Any?>) {
    ScopedSlotContent(options, onSelect, menu, 4).invoke(this, currentComposer, 0)
}

/** A card of the settings tab. */
@Composable
private fun SettingsCard(content: @Composable ColumnScope.() -> Unit) {
    HealthSurface(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp), content = content)
    }
}

@Composable
private fun CardTitle(text: String) {
    Text(text, style = MaterialTheme.typography.titleMedium)
}

@Composable
private fun CancelButton(onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text(stringResource(android.R.string.cancel)) }
}

/**
 * A view model flow as a state the sections read (and the Java ones can be handed), filled by the
 * first commit's collector while the screen is started.
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun <T> collectIntoState(source: StateFlow<T>): MutableState<T> {
    val state = remember(source) { mutableStateOf(source.value) }
    val owner = LocalLifecycleOwner.current
    LaunchedEffect(source, owner) { LifecycleCollectTask(owner, source, state as MutableState<Any?>).invoke() }
    return state
}
