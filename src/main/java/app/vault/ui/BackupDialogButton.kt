package app.vault.ui

import compose.runtime.call
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import cloud.ralvifen.password.R

/**
 * The confirm button of the backup message dialog, which dismisses the message: kind 2 on the export
 * screen, 3 on the import screen.
 */
internal class BackupDialogButton(
    private val viewModel: BackupViewModel,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        (composer as Composer).call {
            TextButton(onClick = { viewModel.clearMessage() }) { Text(stringResource(R.string.confirm)) }
        }
        return Unit
    }
}
