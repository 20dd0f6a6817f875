// The vault tab: routing on the unlock state and the in-vault back stack, the entry list and the
// entry detail, laid out from the vault's handlers and screens.
package app.vault.ui

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import compose.runtime.call
import app.autofill.SupplierAction
import app.ui2.LoadingRow
import app.ui2.ScreenTopBar
import app.vault.KindTemplate
import app.vault.VaultLabels
import app.vault.VaultUtils
import cloud.ralvifen.password.MainActivity
import cloud.ralvifen.password.R
import cloud.ralvifen.password.core.VaultEntryDetail
import cloud.ralvifen.password.core.VaultField
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

/** The vault tab's entry point, which Java calls with an explicit composer. */
object VaultScreen {
    /**
     * Runs VaultTab inside the composer the Java caller supplies, through composer.call, so code
     * that holds a Composer can place the whole tab; the view models, message callback and
     * modifier pass straight through.
     */
    @JvmStatic
    fun content(
        unlockViewModel: UnlockViewModel,
        vaultViewModel: VaultViewModel,
        backupViewModel: BackupViewModel,
        onMessage: (String) -> Unit,
        modifier: Modifier,
        composer: Composer,
        changed: Int,
    ) = composer.call { VaultTab(unlockViewModel, vaultViewModel, backupViewModel, onMessage, modifier) }
}

/** Pages of the vault tab beyond the entries; they sit on the same back stack. */
enum class VaultPage : BackStackItem { SETTINGS, KDF, CHANGE_PASSWORD, IMPORT, BACKUPS, HEALTH }

/** The message callback in the form the explicit-composer screens take. */
internal fun messageSink(onMessage: (String) -> Unit): (Any?) -> Any? = { message -> onMessage(message.toString()) }

/**
 * Routes on the unlock status: loading, create and unlock screens come before any unlock, and once
 * unlocked the top of the back stack picks the page, with an empty stack or an unmatched item
 * falling to VaultHome. Example: a stack of [DetailKey("a")] shows entry a, and back pops it to
 * [], which shows the home list.
 */
@Composable
fun VaultTab(
    unlockVm: UnlockViewModel,
    vaultVm: VaultViewModel,
    backupVm: BackupViewModel,
    onMessage: (String) -> Unit,
    modifier: Modifier,
) {
    // Keyed on the three view models, so the collector restarts only when one of them is replaced;
    // merge interleaves their messages in arrival order and hands each one to onMessage.
    LaunchedEffect(unlockVm, vaultVm, backupVm) {
        merge(unlockVm.messageFlow, vaultVm.messageFlow, backupVm.messageFlow).collect { onMessage(it) }
    }
    // Both are collected as state, so every status change or stack change recomposes the when
    // below.
    val status by unlockVm.unlockStatusFlow.collectAsState()
    val stack by unlockVm.backStackFlow.collectAsState()
    // Remembered per onMessage, so the screens that take the Any-typed sink get the same lambda
    // instance across recompositions.
    val sink = remember(onMessage) { messageSink(onMessage) }
    when (status) {
        // The explicit-composer screens take the current composer and a changed value of 0 as
        // extra arguments.
        VaultState.LOADING -> VaultScreensAndHelpers.LoadingScreen(modifier, currentComposer, 0)
        VaultState.NO_VAULT -> VaultScreensAndHelpers.CreateVaultScreen(unlockVm, sink, modifier, currentComposer, 0)
        VaultState.LOCKED -> VaultScreensAndHelpers.UnlockScreen(unlockVm, sink, modifier, currentComposer, 0)
        VaultState.UNLOCKED -> {
            // Enabled only while the stack holds a page, so back on the home list goes to the
            // system instead of popping an empty stack.
            BackHandler(enabled = stack.isNotEmpty()) { unlockVm.popPage() }
            Box(modifier.fillMaxSize()) {
                // Only the top item is drawn, and deeper items stay on the stack until they are
                // popped. Keys that carry data are matched by type, while ExportKey and the
                // VaultPage values are matched by equality.
                when (val top = stack.lastOrNull()) {
                    is DetailKey -> EntryDetailPage(top.id, unlockVm, vaultVm)
                    is EditorKey -> EntryEditorPage(top, unlockVm, vaultVm, onMessage)
                    is OtpImportKey -> OtpImportPage(top.groupId, unlockVm, vaultVm)
                    is OtpExportKey -> OtpExportPage(top.entryId, unlockVm)
                    ExportKey -> VaultScreensAndHelpers.ExportScreen(unlockVm, backupVm, sink, currentComposer, 0)
                    VaultPage.CHANGE_PASSWORD -> VaultScreensAndHelpers.ChangePasswordScreen(unlockVm, sink, currentComposer, 0)
                    VaultPage.IMPORT -> VaultScreensAndHelpers.ImportScreen(unlockVm, backupVm, sink, currentComposer, 0)
                    VaultPage.BACKUPS -> BackupsPage(unlockVm, backupVm)
                    // These pages get a fresh Modifier rather than the tab's modifier, because the
                    // surrounding Box already applies that one.
                    VaultPage.SETTINGS -> VaultSettingsPage(unlockVm, onMessage, Modifier)
                    VaultPage.KDF -> KdfSettingsPage(unlockVm, Modifier)
                    VaultPage.HEALTH -> HealthPage(unlockVm, vaultVm)
                    else -> VaultHome(unlockVm, vaultVm)
                }
            }
            // Placed after the Box, so their dialogs draw over whichever page is on top; each one
            // returns early while its flag is off.
            QuickUnlockOffer(unlockVm)
            BackupPrompt(unlockVm)
        }
    }
}

/** After an unlock: offers quick unlock until the user turns it on or asks not to be asked again. */
@Composable
private fun QuickUnlockOffer(unlockVm: UnlockViewModel) {
    val show by unlockVm.showQuickOfferFlow.collectAsState()
    // The enable button needs the activity for the quick-unlock action, so under any other context
    // the offer stays hidden even while the flag is set.
    val activity = LocalContext.current as? MainActivity
    if (!show || activity == null) return
    // Dismissing outside the dialog uses action number 11, the same number as the later button, so
    // only the never-ask button takes a different path.
    AlertDialog(
        onDismissRequest = { UnlockViewModelAction(unlockVm, 11).invoke() },
        title = { Text("启用快速解锁？") },
        text = { Text("下次可以用指纹或面容解锁，不用输入主密码。") },
        confirmButton = { TextButton(onClick = { QuickUnlockAction(unlockVm, activity, 1).invoke() }) { Text("启用") } },
        dismissButton = {
            Row {
                TextButton(onClick = { UnlockViewModelAction(unlockVm, 9).invoke() }) { Text("不再询问") }
                TextButton(onClick = { UnlockViewModelAction(unlockVm, 11).invoke() }) { Text("以后再说") }
            }
        },
    )
}

/** After the vault is created or rekeyed: suggests an encrypted backup. */
@Composable
private fun BackupPrompt(unlockVm: UnlockViewModel) {
    // Shown only while the view model's prompt flag is true; dismissing, backing up and keeping
    // each use their own action number.
    val show by unlockVm.showBackupPromptFlow.collectAsState()
    if (!show) return
    AlertDialog(
        onDismissRequest = { UnlockViewModelAction(unlockVm, 13).invoke() },
        text = { Text("建议现在导出一份加密副本，存放在别处，以防手机丢失或损坏。") },
        confirmButton = { TextButton(onClick = { UnlockViewModelAction(unlockVm, 12).invoke() }) { VaultButtonLabels.encryptedBackupLabel.invoke(this, currentComposer, 0) } },
        dismissButton = { TextButton(onClick = { UnlockViewModelAction(unlockVm, 10).invoke() }) { VaultButtonLabels.keepLabel.invoke(this, currentComposer, 0) } },
    )
}

/** The entry list: search, filter chips, group, entries, and the vault's menu. */
@Composable
internal fun VaultHome(unlockVm: UnlockViewModel, vaultVm: VaultViewModel) {
    // The list state comes from the view model's flows, and each emission recomposes the header
    // rows and the list.
    val query by vaultVm.searchQueryLive.collectAsState()
    val items by vaultVm.itemsLive.collectAsState()
    val groups by vaultVm.groupsLive.collectAsState()
    val group by vaultVm.selectedGroup.collectAsState()
    val filter by vaultVm.filterLive.collectAsState()
    // The list observer skips emissions while the vault is locked, so the list loads here after an unlock.
    LaunchedEffect(Unit) { vaultVm.refreshFiltered(vaultVm.searchQuery.value, vaultVm.filterState.value, vaultVm.selectedGroup.value) }
    val chipState = remember { mutableStateOf(false) }
    // Typed Any? because the group list content takes it in that form; the menu tests value ==
    // true, so any value other than true keeps the menu closed.
    val groupMenu = remember { mutableStateOf<Any?>(false) }
    val vaultMenu = remember { mutableStateOf(false) }
    val newMenu = remember { mutableStateOf(false) }
    val emptyTrash = remember { mutableStateOf(false) }
    // The lazy list content reads the entries through this state, which is set to the current
    // items on every composition.
    val entriesState = remember { mutableStateOf<List<*>>(emptyList<Any>()) }
    entriesState.value = items
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Edits longer than 64 characters are dropped whole, so pasting 70 characters keeps
            // the previous query. The field writes into searchQuery but reads from
            // searchQueryLive.
            OutlinedTextField(
                value = query,
                onValueChange = { if (it.length <= 64) vaultVm.searchQuery.value = it },
                modifier = Modifier.weight(1f),
                singleLine = true,
                label = { Text("搜索") },
            )
            // Remembered per unlockVm, so the lock action keeps one instance; the wrapper throws
            // away its result to fit onClick's Unit return. The top bar content uses the same
            // action number 4 for its lock button.
            IconButton(onClick = remember(unlockVm) { SupplierAction(unlockVm, 4) }.let { a -> { a.invoke(); Unit } }, content = VaultIcons.lockIcon)
            Box {
                IconButton(onClick = { vaultMenu.value = true }, content = VaultIcons.moreIcon)
                DropdownMenu(expanded = vaultMenu.value, onDismissRequest = { vaultMenu.value = false }) {
                    // A shared helper that closes the menu and then pushes the chosen page onto
                    // the back stack.
                    val open = { item: BackStackItem -> vaultMenu.value = false; unlockVm.pushPage(item) }
                    // Import pushes the selected group id, or an empty string while all groups are
                    // shown.
                    DropdownMenuItem(text = { Text("导入 2FA") }, onClick = { vaultMenu.value = false; unlockVm.pushPage(OtpImportKey(group ?: "")) })
                    DropdownMenuItem(text = { Text("导出 2FA") }, onClick = { open(OtpExportKey(null)) })
                    DropdownMenuItem(text = { Text(stringResource(R.string.encrypted_backup)) }, onClick = { open(ExportKey) })
                    DropdownMenuItem(text = { Text(stringResource(R.string.import_backup)) }, onClick = { open(VaultPage.IMPORT) })
                    DropdownMenuItem(text = { Text("备份") }, onClick = { open(VaultPage.BACKUPS) })
                    DropdownMenuItem(text = { Text("密码库体检") }, onClick = { open(VaultPage.HEALTH) })
                    DropdownMenuItem(text = { Text(stringResource(R.string.change_master_password)) }, onClick = { open(VaultPage.CHANGE_PASSWORD) })
                    DropdownMenuItem(text = { Text("密码库设置") }, onClick = { open(VaultPage.SETTINGS) })
                    // The empty-trash item appears only under the trash filter, and it only raises
                    // the confirmation flag; nothing is deleted until the dialog is confirmed.
                    if (filter == app.vault.EntryFilter.TRASH) {
                        DropdownMenuItem(text = { Text("清空回收站") }, onClick = { vaultMenu.value = false; emptyTrash.value = true })
                    }
                }
            }
        }
        // The chip row content is remembered per vaultVm and receives chipState with kind 1.
        LazyRow(Modifier.padding(horizontal = 8.dp), content = remember(vaultVm) { TextFieldUpdater(vaultVm, chipState, 1) })
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.weight(1f)) {
                // The button reads the selected group's path, or its name when the path is blank.
                // With no selection, or with an id that is no longer in groups, it reads all
                // groups.
                val current = groups.firstOrNull { it.id == group }
                TextButton(onClick = { groupMenu.value = true }) {
                    Text(current?.let { it.path.ifBlank { it.name } } ?: "全部分组")
                }
                DropdownMenu(expanded = groupMenu.value == true, onDismissRequest = { groupMenu.value = false }) {
                    // Setting the selection to null means all groups.
                    DropdownMenuItem(text = { Text("全部分组") }, onClick = { vaultVm.selectedGroup.value = null; groupMenu.value = false })
                    // Trash groups are left out of the picker; the content gets a copy of the
                    // filtered list, vaultVm and groupMenu.
                    ColumnSlot(app.pairing.ScopedSlotContent(ArrayList(groups.filter { !it.isTrash }), vaultVm, groupMenu, 3))
                }
            }
            Box {
                Button(onClick = { newMenu.value = true }) { Text(stringResource(R.string.new_entry)) }
                DropdownMenu(expanded = newMenu.value, onDismissRequest = { newMenu.value = false }) {
                    // Adds one item per template kind, in the map's key order. A pick clears the
                    // selection and opens an editor with no entry id.
                    for (kind in KindTemplate.TEMPLATES.keys) {
                        DropdownMenuItem(text = { Text(VaultLabels.kindLabel(kind)) }, onClick = {
                            newMenu.value = false
                            vaultVm.clearSelection()
                            unlockVm.pushPage(EditorKey(null, kind))
                        })
                    }
                }
            }
        }
        // The empty notice sits above the list, which still takes the remaining space.
        if (items.isEmpty()) {
            Text("没有条目", Modifier.padding(16.dp), color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        // The current time in seconds, taken again on each recomposition and handed to the list
        // content.
        val now = System.currentTimeMillis() / 1000
        // A weight of 1 gives the list the height that is left below the header rows.
        LazyColumn(Modifier.weight(1f), content = LazyListContent(entriesState, now, unlockVm, vaultVm))
    }
    // The flag is cleared before clearing starts. The clearing runs in the view model's scope, so
    // it keeps going after this composable leaves composition.
    if (emptyTrash.value) {
        AlertDialog(
            onDismissRequest = { emptyTrash.value = false },
            text = { Text("回收站里的条目将被永久删除。") },
            confirmButton = { TextButton(onClick = { emptyTrash.value = false; vaultVm.viewModelScope.launch { emptyTrashCoroutine(vaultVm) } }) { Text("清空") } },
            dismissButton = { TextButton(onClick = { emptyTrash.value = false }) { Text(stringResource(R.string.cancel)) } },
        )
    }
}

/** One entry: its fields, TOTP code, attachments, history and actions. */
@Composable
internal fun EntryDetailPage(id: String, unlockVm: UnlockViewModel, vaultVm: VaultViewModel) {
    // Runs once per id. detailLive can still hold the previous entry, so the id check below shows
    // a loading row until the matching detail arrives; for example, moving from entry a to entry b
    // shows loading while detail.id is still a.
    LaunchedEffect(id) { vaultVm.selectEntry(id) }
    val detail by vaultVm.detailLive.collectAsState()
    val d = detail
    if (d == null || d.id != id) {
        Column {
            ScreenTopBar("", onBack = { unlockVm.popPage() })
            LoadingRow()
        }
        return
    }
    // Keyed on id, so the password starts hidden again whenever another entry opens.
    val showPassword = remember(id) { mutableStateOf(false) }
    EntryDetailBody(
        d,
        vaultVm,
        unlockVm,
        d.title.ifBlank { "（无标题）" },
        d.fields,
        showPassword.value,
        onBack = { unlockVm.popPage() },
        onTogglePassword = { showPassword.value = !showPassword.value },
    )
}

/** The detail's fields and actions; [renderDetail] draws it for Java callers. */
@Composable
internal fun EntryDetailBody(
    d: VaultEntryDetail,
    vm: VaultViewModel,
    unlockVm: UnlockViewModel,
    name: String,
    customFields: List<*>,
    showPassword: Boolean,
    onBack: () -> Unit,
    onTogglePassword: () -> Unit,
) {
    // The password and field loads run in this scope, which ends when the body leaves composition.
    val scope = rememberCoroutineScope()
    val menuOpen = remember { mutableStateOf(false) }
    val historyOpen = remember { mutableStateOf(false) }
    val deleteConfirm = remember { mutableStateOf(false) }
    val moveMenu = remember { mutableStateOf<Any?>(false) }
    val pendingAttachment = remember { mutableStateOf<Any?>(null) }
    // The decrypted password is cached per entry id and stays null until the first reveal.
    val password = remember(d.id) { mutableStateOf<String?>(null) }
    // Revealed protected values, keyed as notes or as field:<name>; the map resets when the entry
    // id changes.
    val revealed = remember(d.id) { mutableStateOf(mapOf<String, String>()) }
    val groups by vm.groupsLive.collectAsState()
    // The save target comes from the system's document creator. The callback receives the chosen
    // uri together with pendingAttachment, which names the attachment to write.
    val saveLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/octet-stream")) {
        EntryActionCallback(0, vm, d, pendingAttachment).invoke(it)
    }
    // A null uri from a cancelled picker adds nothing.
    val addLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) vm.viewModelScope.launch { vm.addAttachment(d.id, uri) }
    }
    // Remembered per detail and unlockVm. It handles view, restore and TOTP actions and ignores
    // any other action.
    val handler = remember(d, unlockVm) {
        object : VaultActionHandler {
            override fun onAction(action: Any) {
                when (action) {
                    is ViewAction -> unlockVm.pushPage(EditorKey(action.entry.id, action.entry.kind))
                    is RestoreEntryAction -> DeleteOrRestoreEntry(action.vm, action.entry, mutableStateOf(false), unlockVm, 1).invoke()
                    is TotpScreenAction -> unlockVm.pushPage(OtpImportKey(action.entry.groupId))
                }
            }
        }
    }
    // Restarts when the entry or its TOTP flag changes. While hasTotp is true it refreshes the
    // code and the countdown once a second, and it is cancelled when the page leaves composition.
    LaunchedEffect(d.id, d.hasTotp) {
        while (d.hasTotp) {
            vm.refreshTotp()
            vm.updateTotpSeconds()
            delay(1000)
        }
    }
    Column(Modifier.fillMaxSize()) {
        ScreenTopBar(name, onBack = onBack, actions = { VaultEntryActions(d, vm, handler, menuOpen, historyOpen, deleteConfirm) })
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // The kind label gains a trash suffix when the entry is in the trash.
            subtitleText(VaultLabels.kindLabel(d.kind) + if (d.inTrash) " · 回收站" else "")
            // Each built-in field copies through CopyFieldAction with its own index: 0 for the
            // user name, 1 for the password, 2 for the URL and 3 for the notes.
            if (d.username.isNotBlank()) FieldRow("用户名", d.username, onCopy = CopyFieldAction(vm, d, 0).let { a -> { a.invoke(); Unit } })
            // When shown, the row holds the loaded password, or an ellipsis while it loads. When
            // hidden, it holds a mask of fixed length.
            if (d.hasPassword) {
                FieldRow(
                    "密码",
                    if (showPassword) password.value ?: "…" else "••••••••",
                    monospace = showPassword,
                    onCopy = CopyFieldAction(vm, d, 1).let { a -> { a.invoke(); Unit } },
                ) {
                    // The first show with nothing cached starts a load and flips the flag at once,
                    // so the ellipsis appears until the load finishes; later toggles reuse the
                    // cached value.
                    TextButton(onClick = {
                        if (!showPassword && password.value == null) scope.launch { password.value = LoadPasswordField(vm, d).run() as String? }
                        onTogglePassword()
                    }, content = { ShowHideLabel(showPassword).invoke(this, currentComposer, 0) })
                }
                StrengthLine(d.strength.label)
            }
            if (d.url.isNotBlank()) FieldRow("网址", d.url, onCopy = CopyFieldAction(vm, d, 2).let { a -> { a.invoke(); Unit } })
            if (d.hasTotp) TotpRow(vm, d)
            // A revealed notes value takes the place of d.notes when present.
            val notes = revealed.value["notes"] ?: d.notes
            if (notes.isNotBlank()) FieldRow("备注", notes, onCopy = CopyFieldAction(vm, d, 3).let { a -> { a.invoke(); Unit } })
            for (f in customFields) {
                val field = f as VaultField
                // A protected field shows a mask until its value is stored under field:<name>; an
                // unprotected field shows its value directly.
                val value = if (field.protected) revealed.value["field:" + field.name] ?: "••••••" else field.value
                FieldRow(field.name, value, onCopy = CopyCustomFieldAction(vm, d, field, 0).let { a -> { a.invoke(); Unit } }) {
                    // The show button appears only for a protected field that has a value and is
                    // not yet revealed. A null load result leaves the field masked and the button
                    // in place.
                    if (field.protected && field.hasValue && revealed.value["field:" + field.name] == null) {
                        TextButton(onClick = {
                            scope.launch {
                                val v = LoadCustomField(vm, d, field).run() as String?
                                if (v != null) revealed.value = revealed.value + ("field:" + field.name to v)
                            }
                        }) { Text(stringResource(R.string.vault_show)) }
                    }
                }
            }
            if (d.tags.isNotEmpty()) FieldRow("标签", d.tags.joinToString(", "))
            // An expiresAt of 0 or less reads as never.
            FieldRow("到期", if (d.expiresAt > 0) VaultLabels.formatTimestamp(d.expiresAt) else stringResource(R.string.vault_expires_never))
            Box {
                val groupName = groups.firstOrNull { it.id == d.groupId }?.let { it.path.ifBlank { it.name } } ?: stringResource(R.string.vault_group_none)
                // Moving is disabled for entries in the trash; the menu lists only the other
                // groups that are not trash.
                TextButton(onClick = { moveMenu.value = true }, enabled = !d.inTrash) { Text("分组：$groupName") }
                DropdownMenu(expanded = moveMenu.value == true, onDismissRequest = { moveMenu.value = false }) {
                    for (g in groups.filter { !it.isTrash && it.id != d.groupId }) {
                        DropdownMenuItem(text = { Text(g.path.ifBlank { g.name }) }, onClick = { EntryActionCallback(1, vm, d, moveMenu).invoke(g.id) })
                    }
                }
            }
            // The section shows when the entry has attachments or is outside the trash, so a
            // trashed entry with none shows nothing. Adding is offered only outside the trash.
            if (d.attachments.isNotEmpty() || !d.inTrash) {
                HorizontalDivider()
                Text("附件", style = MaterialTheme.typography.titleSmall)
                for (a in d.attachments) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("${a.name} · ${VaultUtils.formatSize(a.size)}", Modifier.weight(1f))
                        TextButton(onClick = {
                            app.pairing.ClickAction({ attachmentName: String ->
                                pendingAttachment.value = attachmentName
                                // The attachment name is stored before the launch so the save
                                // callback knows which attachment to write; the same name is the
                                // suggested file name.
                                saveLauncher.launch(attachmentName)
                            }, 5, a).invoke()
                        }) { Text("保存") }
                        // Removal runs in the view model's scope with no confirmation step.
                        TextButton(onClick = { vm.viewModelScope.launch { vm.removeAttachment(d.id, a.name) } }) { Text("移除") }
                    }
                }
                if (!d.inTrash) OutlinedButton(onClick = { addLauncher.launch(arrayOf("*/*")) }) { Text("添加附件") }
            }
            // History is shown only after it is toggled open from the entry's actions.
            if (historyOpen.value) HistorySection(d, vm)
        }
    }
    if (deleteConfirm.value) {
        // Remembered while the dialog is shown and handed to the delete action along with the
        // entry.
        val dialogState = remember { mutableStateOf(true) }
        AlertDialog(
            onDismissRequest = { deleteConfirm.value = false },
            text = { Text(if (d.inTrash) "永久删除这个条目？此操作不能撤销。" else "把这个条目移入回收站？") },
            confirmButton = {
                TextButton(onClick = {
                    deleteConfirm.value = false
                    DeleteOrRestoreEntry(vm, d, dialogState, unlockVm, 0).invoke()
                }) { Text("删除") }
            },
            dismissButton = { TextButton(onClick = { deleteConfirm.value = false }) { Text(stringResource(R.string.cancel)) } },
        )
    }
}

/** The live TOTP code, its countdown and its copy button. */
@Composable
private fun TotpRow(vm: VaultViewModel, d: VaultEntryDetail) {
    // The code and the countdown come from the flows that the detail page's loop refreshes each
    // second. For example, code 123456 with 17 seconds left reads 123456（17 秒）, and the row shows
    // an ellipsis while there is no code.
    val code by vm.totpCode.collectAsState()
    val seconds by vm.totpSecondsRemaining.collectAsState()
    FieldRow(
        "两步验证码",
        code?.code?.let { "$it（${seconds} 秒）" } ?: "…",
        monospace = true,
        onCopy = UpdateEntryAction(vm, d.id, 0).let { a -> { a.invoke(); Unit } },
    )
}

/**
 * A blank label shows nothing; any other label is mapped through StrengthLabels before it is
 * shown.
 */
@Composable
private fun StrengthLine(label: String) {
    if (label.isNotBlank()) subtitleText(app.vault.StrengthLabels.strengthLabel(label))
}

/** The entry's earlier versions, each with a restore button. */
@Composable
private fun HistorySection(d: VaultEntryDetail, vm: VaultViewModel) {
    val history by vm.historyState.collectAsState()
    // Reloads when the entry or its history count changes, so a restore that adds a version
    // refreshes the list.
    LaunchedEffect(d.id, d.historyCount) { vm.loadHistory(d.id) }
    HorizontalDivider()
    Text("历史版本", style = MaterialTheme.typography.titleSmall)
    if (history.isEmpty()) subtitleText("没有历史版本")
    // Each version is drawn through a scoped content lambda that holds the entry, the view model
    // and that version.
    for (version in history) {
        ScopedSlot(app.pairing.ScopedSlotContent(d, vm, version, 2))
    }
}

/** Draws a content lambda of a row or column scope kept in its JVM form. */
@Composable
private fun ScopedSlot(lambda: Any) {
    // Casts to the JVM form of a scoped composable lambda and invokes it with Unit as the scope;
    // the cast throws if the lambda has any other shape.
    @Suppress("UNCHECKED_CAST")
    (lambda as Function3<Any, Composer, Int, Any?>).invoke(Unit, currentComposer, 1)
}

/** A labelled value with an optional copy button and extra trailing content. */
@Composable
internal fun FieldRow(
    label: String,
    value: String,
    monospace: Boolean = false,
    onCopy: (() -> Unit)? = null,
    trailing: @Composable () -> Unit = {},
) {
    // The weighted column takes the width that remains, which pushes the trailing content and the
    // copy button to the row's end.
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            subtitleText(label)
            Text(value, fontFamily = if (monospace) FontFamily.Monospace else null, style = MaterialTheme.typography.bodyLarge)
        }
        trailing()
        // The copy button appears only when a callback is given, so rows such as tags and expiry
        // have none.
        if (onCopy != null) TextButton(onClick = onCopy) { Text("复制") }
    }
}
