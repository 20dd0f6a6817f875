// The small pieces of the vault screens: content slots, icons and labels, click actions, list
// adapters, the list observer's transform and helpers of the OTP import.
package app.vault.ui

import android.content.ContentResolver
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import compose.runtime.call
import app.vault.EntryFilter
import androidx.lifecycle.viewModelScope
import cloud.ralvifen.password.core.VaultEntryDetail
import cloud.ralvifen.password.core.VaultEntrySummary
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Draws a composable lambda kept in its JVM form, (Composer, changed) -> Unit, in place. */
@Composable
internal fun ComposableSlot(lambda: Any?) {
    @Suppress("UNCHECKED_CAST")
    (lambda as? Function2<Composer, Int, Any?>)?.invoke(currentComposer, 1)
}

/** A second line of smaller, muted text. */
@Composable
fun subtitleText(text: String) {
    Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
}

/** The "2FA" mark of entries with a TOTP secret. */
@Composable
fun TotpBadge() {
    Surface(color = MaterialTheme.colorScheme.secondaryContainer, shape = MaterialTheme.shapes.small) {
        Text("2FA", Modifier.padding(horizontal = 6.dp, vertical = 2.dp), style = MaterialTheme.typography.labelSmall)
    }
}

/** The icons of the vault's buttons. */
object VaultIcons {
    /** Copy the user name. */
    val copyUsernameIcon: @Composable () -> Unit = { Icon(Icons.Filled.Person, contentDescription = "复制用户名") }
    /** Copy the password. */
    val copyPasswordIcon: @Composable () -> Unit = { Icon(Icons.Filled.Lock, contentDescription = "复制密码") }
    /** Lock now. */
    val lockIcon: @Composable () -> Unit = { Icon(Icons.Filled.Lock, contentDescription = stringResource(cloud.ralvifen.password.R.string.lock_now)) }
    /** More actions. */
    val moreIcon: @Composable () -> Unit = { Icon(Icons.Filled.MoreVert, contentDescription = "更多") }
}

/** The backups page's button labels. */
object BackupButtonLabels {
    @JvmField
    val backupNowLabel: @Composable RowScope.() -> Unit = { Icon(Icons.Filled.Add, contentDescription = null); Text("立即备份") }
    @JvmField
    val refreshLabel: @Composable RowScope.() -> Unit = { Icon(Icons.Filled.Refresh, contentDescription = null); Text("刷新") }
}

/** The backups page's actions: 4 backs up now, 5 and 9 reload the list, 8 clears the notice. */
class BackupViewModelAction(private val vm: BackupViewModel, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            4 -> if (!vm.loadingSource.value) vm.viewModelScope.launch { backupNowCoroutine(vm) }
            8 -> vm.clearMessage()
            else -> vm.loadBackups()
        }
        return Unit
    }
}

/** The pairing status hint's dismiss button. */
object PairStatusLabels {
    val hintButtonContent: @Composable RowScope.() -> Unit = { Text("知道了") }
}

/** Restore menu items (kinds 0 to 2 pick a mode), the others close the menu. */
class RestoreModeAction(
    @Suppress("UNUSED_PARAMETER") unlockVm: UnlockViewModel,
    private val modeState: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        modeState.value = when (kind) {
            0 -> "merge"
            1 -> "replace"
            2 -> "entries"
            else -> null
        }
    }
}

/** Kind 13 opens a menu, any other kind closes it. */
class MenuVisibilityAction(private val state: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = kind == 13
    }
}

/** The vault screens' helpers for callers that hold an explicit composer (Java, the composer-level screens). */
object ComposeUtils {
    /** A menu item labelled by a string resource. */
    @JvmStatic
    fun ActionButton(labelId: Int, onClick: () -> Unit, composer: Composer, changed: Int) = composer.call {
        DropdownMenuItem(text = { Text(stringResource(labelId)) }, onClick = onClick)
    }

    /** The vault settings page. */
    @JvmStatic
    fun SettingsScreen(viewModel: UnlockViewModel, onMessage: (String) -> Unit, composer: Composer, changed: Int) =
        composer.call { VaultSettingsPage(viewModel, onMessage, Modifier) }

    /** A setting with its current value, which opens the list of choices. */
    @JvmStatic
    fun SettingItemRow(title: String, value: String, options: ArrayList<Pair<Int, String>>, onSelect: (Int) -> Unit, composer: Composer, changed: Int) =
        composer.call { SettingRow(title, value, options, onSelect) }

    /** A line of text. */
    @JvmStatic
    fun Label(text: String, composer: Composer, changed: Int) = composer.call { Text(text) }

    /** The TOTP mark. */
    @JvmStatic
    fun TotpBadge(changed: Int, composer: Composer) = composer.call { TotpBadge() }
}

/** One entry of the list: tap opens it, the buttons copy the user name and the password. */
@Composable
fun EntryListItem(
    entry: VaultEntrySummary,
    now: Long,
    onOpen: () -> Unit,
    onCopyUsername: () -> Unit,
    onCopyPassword: (() -> Unit)?,
) {
    Box(Modifier.clickable(onClick = onOpen)) {
        EntryRow(entry, onCopyUsername, onCopyPassword, now)
    }
}

/** Opens an entry: loads its detail and pushes it on the back stack. */
class EntryOpenCallback(
    private val entry: VaultEntrySummary,
    private val unlockVm: UnlockViewModel,
    private val viewModel: VaultViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.selectEntry(entry.id)
        unlockVm.pushPage(DetailKey(entry.id))
    }
}

/** A list row's copy buttons: kind 0 the user name, 1 the password. */
class EntryCopyCallback(
    private val viewModel: VaultViewModel,
    private val entry: VaultEntrySummary,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        viewModel.copyField(entry.id, if (kind == 0) "username" else "password")
    }
}

/** The list's content types: every row is an entry. */
class EntryContentType(private val entries: List<*>, @Suppress("UNUSED_PARAMETER") kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = if (entries[index] is VaultEntrySummary) "entry" else null
}

/** Lazy-list items drawn by a composable lambda made from an item-content class. */
fun LazyListScope.items(
    count: Int,
    key: ((Int) -> Any)?,
    contentType: (Int) -> Any?,
    itemContent: ComposableLambda,
) = items(count, key, contentType) { index -> itemContent.invoke(this, index, currentComposer, 0) }

/** A chip of the entry filter row. */
@Composable
fun EntryFilterChip(filter: EntryFilter, vm: VaultViewModel, menuState: MutableState<Boolean>) {
    val current by vm.filterLive.collectAsState()
    FilterChip(
        selected = current == filter,
        onClick = {
            vm.filterState.value = filter
            menuState.value = false
        },
        label = { ComposableSlot(app.pairing.SlotContent(5, filter)) },
        modifier = Modifier.padding(end = 6.dp),
    )
}

/** One backup of the backups list: its card, with the four states of [VaultBackupListItem]. */
class BackupListItemContent(
    private val backups: List<*>,
    private val backupsState: Any?,
    private val selectedState: Any?,
    private val busyState: Any?,
    private val verifyState: Any?,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        VaultBackupListItem(
            backups,
            backupsState as MutableState<Any?>,
            selectedState as MutableState<Any?>,
            busyState as MutableState<Any?>,
            verifyState as MutableState<Any?>,
        ).invoke(scope, index)
    }
}

/** Detail actions (the buttons of [VaultEntryActions]) and their handler. */
interface VaultActionHandler {
    fun onAction(action: Any)
}

/** Edit the entry. */
class ViewAction(val entry: VaultEntryDetail, val field: String?)

/** Take the entry back out of the trash. */
class RestoreEntryAction(val vm: VaultViewModel, val entry: VaultEntryDetail)

/** Read 2FA secrets from a screenshot into the entry's group. */
class TotpScreenAction(val entry: VaultEntryDetail)

/** Query, filter and group of the list; the sort order and the change counter only re-trigger it. */
class ListQueryTransform : (Array<out Any?>) -> Triple<String, EntryFilter, String> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(values: Array<out Any?>): Triple<String, EntryFilter, String> =
        Triple(values[0] as String, values[2] as EntryFilter, values[3]) as Triple<String, EntryFilter, String>
}

/** The file half of the OTP import: [onText] gets the file's text, [onError] the failure. */
internal suspend fun uriImportCoroutine(context: Context, uri: Uri, onText: (Any?) -> Any?, onError: (Any?) -> Any?) {
    val text = readUriText(context, uri)
    if (text != null && text.isNotBlank()) onText(text) else onError(context.getString(cloud.ralvifen.password.R.string.vault_import_success))
}

/** The barcode in an image, or null. */
internal fun decodeBarcode(resolver: ContentResolver, uri: Uri): String? {
    val bitmap = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return null
    val pixels = IntArray(bitmap.width * bitmap.height)
    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    return try {
        MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    } catch (e: Exception) {
        null
    }
}

/** The export of OTP links to a document, as a block for withContext. */
internal fun ExportLinksToUri(context: Context, uri: Uri, links: List<Any?>): suspend CoroutineScope.() -> Boolean =
    { ExportLinksToUri(context, uri, links, null).invokeSuspend(Unit) as Boolean }

/** Checks the entered credentials, then continues with [password] (what they unlock). */
internal suspend fun completeUnlock(
    password: String,
    creds: cloud.ralvifen.password.core.VaultCreds,
    onUnlocked: (String) -> Unit,
    error: androidx.compose.runtime.MutableState<String>,
    pending: androidx.compose.runtime.MutableState<Boolean>,
) {
    pending.value = true
    when (val r = cloud.ralvifen.password.core.VaultApi.verifyMaster(creds)) {
        is cloud.ralvifen.password.core.ApiResult.Ok -> {
            error.value = ""
            onUnlocked(password)
        }
        is cloud.ralvifen.password.core.ApiResult.Fail -> error.value = r.message
    }
    pending.value = false
}

/** A column's content drawn from a lambda kept in its JVM form. */
@Composable
internal fun ColumnScope.ColumnSlot(lambda: Any?) {
    @Suppress("UNCHECKED_CAST")
    (lambda as? Function3<ColumnScope, Composer, Int, Any?>)?.invoke(this, currentComposer, 1)
}

/** A spinner while something loads. */
@Composable
internal fun Busy(visible: Boolean) {
    if (visible) CircularProgressIndicator(Modifier.padding(8.dp))
}

/** Runs [content] when [flag] is set (the body of a conditional content slot). */
fun renderContent(flag: Boolean, content: () -> Any?, composer: Composer, changed: Int, extraFlags: Int) {
    if (flag) content()
}
