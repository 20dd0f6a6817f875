/*
 * The restore button's row content. It shows an optional spinner before the label. The label is
 * chosen from the mode held in labelState.
 */
package app.vault.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.vault.VaultLabels

class RestoreButtonContent(
    val showProgress: Boolean,
    val count: Int,
    val labelState: MutableState<String>,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(boxScope: RowScope) {
        if (showProgress) {
            CircularProgressIndicator(modifier = Modifier.padding(end = 8.dp), strokeWidth = 2.dp)
        }
        // The mode "entries" uses a string resource formatted with count. Any other mode text goes
        // to VaultLabels.modeLabel.
        val labelText = if (labelState.value == "entries") {
            stringResource(2131689950, count)
        } else {
            VaultLabels.modeLabel(labelState.value)
        }
        Text(labelText)
    }

}
