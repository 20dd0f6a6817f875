/*
 * Draws one list row for a vault entry summary: a kind icon, then a column with the title, a
 * secondary line and an optional expiry label, then action buttons at the end. The column takes
 * all the width the icon and buttons leave, so long text is cut with an ellipsis instead of
 * pushing the buttons off the row. Callers pass nowSeconds, and the expiry check measures only
 * against that value.
 */
package app.vault.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui2.iconForKind
import app.vault.VaultLabels
import cloud.ralvifen.password.core.VaultEntrySummary

@Composable
fun EntryRow(
    entry: VaultEntrySummary,
    primaryAction: () -> Unit,
    secondaryAction: (() -> Unit)?,
    nowSeconds: Long
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = 8.dp, end = 2.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = iconForKind(entry.kind),
            contentDescription = VaultLabels.kindLabel(entry.kind),
            tint = MaterialTheme.colorScheme.primary
        )
        Column(modifier = Modifier.weight(1f)) {
            // A title that is empty or only whitespace shows a fixed placeholder instead.
            Text(
                text = if (entry.title.isBlank()) "（无标题）" else entry.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge
            )
            // Without a user name, show the bare host of the URL.
            val username = if (!entry.username.isBlank()) entry.username
                else if (!entry.url.isBlank()) {
                    val trimmed = entry.url.trim()
                    trimmed.substringAfter("://", trimmed).substringBefore('/').substringBefore('?').substringBefore('#').ifEmpty { trimmed }
                } else ""
            if (username.isNotEmpty()) {
                Text(
                    text = username,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // No expiry label when expiresAt is 0 or less, more than 2592000 s past nowSeconds, or
            // the entry is in the trash.
            val expiresAt = if (entry.expiresAt <= 0 || entry.expiresAt > nowSeconds + 2592000) ""
                else if (entry.inTrash) ""
                else VaultLabels.expiryLabel(entry.expiresAt, nowSeconds)
            // Only the upper bound is checked, so past dates still get a label. With nowSeconds
            // 1000, expiresAt 500 or 2593000 is labelled, but 2593001 is not.
            if (expiresAt.isNotEmpty()) {
                Text(
                    text = expiresAt,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        if (entry.hasTotp) {
            // The badge appears only for entries that have TOTP.
            TotpBadge()
        }
        // This button is always shown and calls primaryAction.
        IconButton(onClick = primaryAction, content = VaultIcons.copyUsernameIcon)
        // The second button is omitted when no secondaryAction is given.
        if (secondaryAction != null) {
            IconButton(onClick = secondaryAction, content = VaultIcons.copyPasswordIcon)
        }
    }
}
