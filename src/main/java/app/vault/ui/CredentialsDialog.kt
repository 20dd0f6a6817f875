/*
 * Shows an alert dialog whose password and key-file state live in remember slots local to this
 * composition. UnlockFields reads and writes that state through the paired lambdas, and the
 * confirm button turns it into VaultCreds. While busy is true, both the fields and the confirm
 * button are disabled. Cancel and a dismiss request both call onDismiss.
 */
package app.vault.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui2.UnlockFields
import cloud.ralvifen.password.R
import cloud.ralvifen.password.core.VaultCreds

/**
 * Asks for the master password (and key file, if any) of another vault file; the confirm button
 * hands them to onSubmit as VaultCreds. Callers that pass their composer explicitly reach it through
 * components.VaultDialogs.credentialsDialog.
 */
@Composable
fun CredentialsDialog(
    title: String,
    text: String,
    confirmLabel: String,
    onMessage: (String) -> Unit,
    onSubmit: (VaultCreds) -> Unit,
    onDismiss: () -> Unit,
    busy: Boolean = false,
) {
    // Starts empty each time the dialog enters composition, so confirm stays disabled until a
    // password is typed.
    val password = remember { mutableStateOf("") }
    // Null means no key file, and confirm then passes null bytes to VaultCreds.
    val keyFile = remember { mutableStateOf<KeyFile?>(null) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(text)
                UnlockFields(
                    password.value,
                    { password.value = it },
                    keyFile.value,
                    { keyFile.value = it },
                    stringResource(R.string.vault_master_password),
                    onMessage,
                    enabled = !busy,
                )
            }
        },
        confirmButton = {
            TextButton(
                onClick = { onSubmit(VaultCreds(password.value, keyFile.value?.bytes)) },
                enabled = !busy && password.value.isNotEmpty(),
            ) { Text(confirmLabel) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}
