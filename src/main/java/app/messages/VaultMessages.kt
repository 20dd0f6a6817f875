@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass

package app.messages

import android.content.Context
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import compose.runtime.call
import app.ui2.UnlockFields
import app.vault.ui.DetailHost
import app.vault.ui.KeyFile
import app.vault.ui.OtpExportHost
import app.vault.ui.OtpImportPage
import app.vault.ui.UnlockViewModel
import app.vault.ui.VaultViewModel
import cloud.ralvifen.password.R
import cloud.ralvifen.password.core.VaultCreds
import cloud.ralvifen.password.core.VaultEntryDetail

/** Sets a flag state. */
infix fun <T> MutableState<T>.setFlag(value: T) {
    this.value = value
}

/** Sets a flag state (the Java form). */
fun setState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/** Adds a scanned OTP link to [listState], once. */
fun addOtpLink(@Suppress("UNUSED_PARAMETER") context: Context, @Suppress("UNUSED_PARAMETER") textState: MutableState<String>, listState: MutableState<List<String>>, value: String) {
    if (value !in listState.value) listState.value = listState.value + value
}

/** Appends text read from a file to the text being imported. */
fun appendImportedText(@Suppress("UNUSED_PARAMETER") context: Context, textState: MutableState<String?>, errorState: MutableState<String?>, contents: String) {
    val current = textState.value?.trim().orEmpty()
    textState.value = if (current.isEmpty()) contents.trim() else current + "\n" + contents.trim()
    errorState.value = null
}

/** An entry's detail. */
fun renderDetail(
    entryDetail: VaultEntryDetail,
    viewModel: VaultViewModel,
    entryName: String,
    customFields: List<*>,
    showPassword: Boolean,
    onBack: () -> Any?,
    @Suppress("UNUSED_PARAMETER") onCopy: (Any?) -> Any?,
    onEdit: (Any?) -> Any?,
    composer: Composer,
    changed: Int,
) = composer.call { DetailHost(entryDetail, viewModel, entryName, customFields, showPassword, onBack, onEdit) }

/** A dialog asking for a master password and key file; [onConfirm] gets the credentials. */
fun passwordInput(
    label: String,
    onConfirm: (Any?) -> Any?,
    onDismiss: () -> Any?,
    enabled: Boolean,
    visible: Boolean,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = composer.call {
    if (visible) {
        val password = remember { mutableStateOf("") }
        val keyFile = remember { mutableStateOf<KeyFile?>(null) }
        val error = remember { mutableStateOf<String?>(null) }
        AlertDialog(
            onDismissRequest = { onDismiss() },
            title = { Text(label) },
            text = {
                androidx.compose.foundation.layout.Column {
                    UnlockFields(password.value, { password.value = it }, keyFile.value, { keyFile.value = it }, stringResource(R.string.vault_master_password), { error.value = it }, enabled = enabled)
                    error.value?.let { Text(it) }
                }
            },
            confirmButton = {
                TextButton(enabled = enabled && password.value.isNotEmpty(), onClick = {
                    val creds = VaultCreds(password.value, keyFile.value?.bytes)
                    password.value = ""
                    onConfirm(creds)
                }) { Text(stringResource(R.string.confirm)) }
            },
            dismissButton = { TextButton(onClick = { onDismiss() }) { Text(stringResource(R.string.cancel)) } },
        )
    }
}

/** The OTP import page; [title] is the group to import into. */
fun otpImportPage(changed: Int, @Suppress("UNUSED_PARAMETER") onMessage: (Any?) -> Any?, composer: Composer, viewModel: VaultViewModel, actions: UnlockViewModel, title: String) =
    composer.call { OtpImportPage(title, actions, viewModel) }

/** The OTP export page; [title] is the entry to export, blank for all. */
fun otpExportPage(changed: Int, @Suppress("UNUSED_PARAMETER") onMessage: (Any?) -> Any?, composer: Composer, @Suppress("UNUSED_PARAMETER") viewModel: VaultViewModel, actions: UnlockViewModel, title: String) =
    composer.call { OtpExportHost(actions, title) }
