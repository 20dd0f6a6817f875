package app.ui.vault

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.flow.UpdateState
import app.pairing.PairingViewModel
import app.pairing.UpdateStatusContent
import cloud.ralvifen.password.R
import compose.runtime.call
import app.autofill.AutofillSettingsCard
import java.io.File
import java.io.RandomAccessFile

/**
 * Two things share this name: the base of the text segment finders (app.text), with their two
 * boundary queries, and the vault UI's shared helpers in the companion (temp files, and
 * composables for callers that pass an explicit composer).
 */
abstract class VaultUi {
    /** The next segment boundary after [offset], or -1 past the last one. */
    abstract fun getNextBoundary(offset: Int): Int

    /** The previous segment boundary before [offset], or -1 before the first one. */
    abstract fun getPrevBoundary(offset: Int): Int

    companion object {
        /** The boolean a state holds. */
        @JvmStatic
        fun isChecked(state: State<*>): Boolean = state.value as Boolean

        /** A new empty file in the app's cache under vault-tmp, which is wiped when the vault locks. */
        @JvmStatic
        fun createTempFile(context: Context, suffix: String): File {
            val dir = File(context.cacheDir, "vault-tmp").apply { mkdirs() }
            return File.createTempFile("tmp", ".$suffix", dir)
        }

        /** Overwrites the file with zeros before deleting it. */
        @JvmStatic
        fun deleteSecurely(file: File?) {
            if (file == null || !file.exists()) return
            try {
                RandomAccessFile(file, "rws").use { raf ->
                    val zeros = ByteArray(8192)
                    var left = raf.length()
                    while (left > 0) {
                        val n = minOf(left, zeros.size.toLong()).toInt()
                        raf.write(zeros, 0, n)
                        left -= n
                    }
                }
            } catch (ignored: Exception) {
            }
            file.delete()
        }

        /** The entry editor of [key]'s entry (a new one when its id is null). */
        @JvmStatic
        fun EntryEditor(key: app.vault.ui.EditorKey, unlockVm: app.vault.ui.UnlockViewModel, vaultVm: app.vault.ui.VaultViewModel, onMessage: (String) -> Unit, composer: Composer, changed: Int) =
            composer.call { app.vault.ui.EntryEditorPage(key, unlockVm, vaultVm, onMessage) }

        /** The entry editor's form for [draft]: [issues] by field, [groups] to move it to. */
        @JvmStatic
        fun EntryEditorForm(
            draft: app.vault.EntryDraft,
            issues: LinkedHashMap<*, *>,
            groups: List<*>,
            vaultVm: app.vault.ui.VaultViewModel,
            onSave: (Any?) -> Any?,
            onCancel: () -> Any?,
            composer: Composer,
            changed: Int,
        ) = composer.call { app.vault.ui.EditorFormHost(draft, issues, groups, vaultVm) { onSave(it) } }

        /** The document's display name, or null when the provider has none. */
        @JvmStatic
        fun getDisplayName(context: Context, uri: Uri): String? =
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            }

        /** The autofill settings card (status, enable or manage the service, require auth before fill). */
        @JvmStatic
        fun AutofillSettingsSection(modifier: Modifier?, composer: Composer, changed: Int) =
            composer.call { AutofillSettingsCard(modifier ?: Modifier) }

        /**
         * AppUtils' switch row with an explicit composer. It takes no default mask: the false third
         * argument stands for the default (enabled).
         */
        @JvmStatic
        fun SwitchRow(label: String, checked: Boolean, @Suppress("UNUSED_PARAMETER") enabled: Boolean, onCheckedChange: (Boolean) -> Any?, composer: Composer, changed: Int) =
            composer.call { app.ui2.SwitchRow(label, checked) { onCheckedChange(it) } }
            /** A section's title over its [content] (a composable lambda). */
        @JvmStatic
        fun SectionTitle(title: String, content: Any, composer: Composer, changed: Int) {
            @Suppress("UNCHECKED_CAST")
            val body = content as @Composable () -> Unit
            composer.call {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(title, style = MaterialTheme.typography.titleSmall)
                    body()
                }
            }
        }

        /**
         * A confirmation: [title], [message] and a confirm button labelled [confirmLabel] that hands
         * Unit to [onConfirm] (and to [onResult] when given); dismissing runs [onCancel].
         */
        @JvmStatic
        fun ConfirmDialog(
            title: String,
            message: String,
            confirmLabel: String,
            onConfirm: (Any?) -> Any?,
            onResult: ((Any?) -> Any?)?,
            onCancel: () -> Any?,
            enabled: Boolean,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) = composer.call {
            AlertDialog(
                onDismissRequest = { onCancel() },
                title = { Text(title) },
                text = { Text(message) },
                confirmButton = {
                    TextButton(onClick = { onConfirm(Unit); onResult?.invoke(Unit) }, enabled = enabled) { Text(confirmLabel) }
                },
                dismissButton = { TextButton(onClick = { onCancel() }) { Text(stringResource(R.string.cancel)) } },
            )
        }

        /** The settings tab's update section: status, notes, progress, action and the auto-update switch. */
        @JvmStatic
        fun UpdateSection(update: UpdateState, viewModel: PairingViewModel, context: Context, onMessage: (String) -> Unit, composer: Composer, changed: Int) =
            UpdateStatusContent(update, viewModel, context, onMessage, "正在打开安装程序…", "找不到下载的更新，请重新下载。").invoke(composer, changed)
}
}
