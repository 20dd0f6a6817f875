package app.vault.ui

import Q.call
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui2.HintText
import app.vault.LockDurations

/**
 * The vault's settings pages, which decompiled callers reach with an explicit composer:
 * VaultSettingsScreen picks the auto-lock, clipboard-clear and quick-unlock durations (each choice
 * goes to VaultEventHandler kinds 5, 6 and 7), KdfSettingsScreen shows the vault's key-derivation
 * parameters. onMessage is the screens' message callback, as on the unlock screen.
 */
object UnlockScreens {
    @JvmStatic
    fun VaultSettingsScreen(viewModel: UnlockViewModel, onMessage: (Any?) -> Any?, modifier: Modifier, composer: Composer, changed: Int) =
        composer.call { VaultSettings(viewModel, modifier) }

    @JvmStatic
    fun KdfSettingsScreen(viewModel: UnlockViewModel, onMessage: (Any?) -> Any?, modifier: Modifier, composer: Composer, changed: Int) =
        composer.call { KdfSettings(viewModel, modifier) }
}

@Composable
private fun VaultSettings(viewModel: UnlockViewModel, modifier: Modifier) {
    val status by viewModel.status.collectAsState()
    val quickMaxAge by viewModel.quickMaxAge.collectAsState()
    val onAutolock = remember(viewModel) { VaultEventHandler(viewModel, 5) }
    val onClipClear = remember(viewModel) { VaultEventHandler(viewModel, 6) }
    val onQuickMaxAge = remember(viewModel) { VaultEventHandler(viewModel, 7) }
    Column(modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        DurationPicker("自动锁定", status?.autolockS, LockDurations.AUTO_LOCK_SECONDS, LockDurations::formatSeconds, onAutolock)
        DurationPicker("剪贴板自动清除", status?.clipClearS, LockDurations.CLIPBOARD_SECONDS, LockDurations::formatMinutes, onClipClear)
        DurationPicker("快速解锁有效期", quickMaxAge, LockDurations.SESSION_SECONDS, LockDurations::formatHours, onQuickMaxAge)
    }
}

/** A title and a button showing the current duration; the button opens the list of [choices]. */
@Composable
private fun DurationPicker(title: String, current: Int?, choices: List<*>, label: (Int) -> String, onPick: (Any?) -> Any) {
    var open by remember { mutableStateOf(false) }
    Text(title, style = MaterialTheme.typography.titleSmall)
    Box {
        OutlinedButton(onClick = { open = true }) { Text(if (current != null) label(current) else "…") }
        DropdownMenu(expanded = open, onDismissRequest = { open = false }) {
            for (choice in choices) {
                val seconds = choice as Int
                DropdownMenuItem(
                    text = { Text(label(seconds)) },
                    onClick = {
                        open = false
                        onPick(seconds)
                    },
                )
            }
        }
    }
}

@Composable
private fun KdfSettings(viewModel: UnlockViewModel, modifier: Modifier) {
    val status by viewModel.status.collectAsState()
    val kdf = status?.kdf
    Column(modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(2131689898), style = MaterialTheme.typography.titleSmall)
        Text(
            if (kdf != null) "Argon2：内存 ${kdf.memoryMiB} MiB，迭代 ${kdf.iterations} 次，并行 ${kdf.parallelism}" else "…",
            style = MaterialTheme.typography.bodyMedium,
        )
        HintText(stringResource(2131689897))
    }
}
