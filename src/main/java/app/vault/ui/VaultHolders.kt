// The vault screens under the names and explicit-composer signatures that Java recomposition
// lambdas call.
package app.vault.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import compose.runtime.call
import cloud.ralvifen.password.MainActivity
import androidx.compose.runtime.mutableStateOf

/** The vault settings and key-derivation pages; [onAction] gets their messages. */
object VaultSettingsScreens {
    @JvmStatic
    fun VaultSettingsScreen(viewModel: UnlockViewModel, onAction: (Any?) -> Any?, modifier: Modifier, composer: Composer, changed: Int) =
        composer.call { Column(modifier) { VaultSettingsBody(viewModel) } }

    @JvmStatic
    fun KdfSettingsScreen(viewModel: UnlockViewModel, onAction: (Any?) -> Any?, modifier: Modifier, composer: Composer, changed: Int) =
        composer.call { Column(modifier) { KdfSettingsBody(viewModel) } }
}

/** Turning quick unlock on: the master password first. */
object PasswordSetupUi {
    @JvmStatic
    fun PasswordSetupScreen(viewModel: UnlockViewModel, onMessage: (Any?) -> Any?, composer: Composer, changed: Int) = composer.call {
        val activity = LocalContext.current as? MainActivity
        val open = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(true) }
        if (activity != null && open.value) PasswordSetupDialog(viewModel, activity, open)
    }
}

/** The editor form for an already loaded draft. */
@androidx.compose.runtime.Composable
internal fun EditorFormHost(
    draft: app.vault.EntryDraft,
    issues: LinkedHashMap<*, *>,
    groups: List<*>,
    vaultVm: VaultViewModel,
    onMessage: (String) -> Unit,
) {
    val unlockVm = androidx.lifecycle.viewmodel.compose.viewModel<UnlockViewModel>()
    val fieldIssues by vaultVm.issuesState.collectAsState()
    EntryEditor(draft, issues, groups, vaultVm, unlockVm, fieldIssues, onMessage)
}

/** The OTP export page for one entry, or all when [entryId] is blank. */
@androidx.compose.runtime.Composable
internal fun OtpExportHost(unlockVm: UnlockViewModel, entryId: String?) {
    OtpExportPage(entryId?.takeIf { it.isNotBlank() }, unlockVm)
}

/** The detail of [detail] for Java callers: the view models come from the activity. */
@androidx.compose.runtime.Composable
internal fun DetailHost(
    detail: cloud.ralvifen.password.core.VaultEntryDetail,
    vaultVm: VaultViewModel,
    name: String,
    customFields: List<*>,
    showPassword: Boolean,
    onBack: () -> Any?,
    onTogglePassword: (Any?) -> Any?,
) {
    val unlockVm = androidx.lifecycle.viewmodel.compose.viewModel<UnlockViewModel>()
    EntryDetailBody(detail, vaultVm, unlockVm, name, customFields, showPassword, { onBack() }, { onTogglePassword(null) })
}

/** Loads the entry [key] names into the editor, once. */
@androidx.compose.runtime.Composable
internal fun EditorLoader(key: EditorKey, vaultVm: VaultViewModel) {
    LaunchedEffect(key) { VaultInitLoader(vaultVm, key) }
}
