/*
 * Shows an entry's actions: a view button for entries outside the trash, and a "more" menu whose
 * items depend on whether the entry is in the trash. Items either pass an action to the handler or
 * set dialog flags that the caller owns.
 */
package app.vault.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cloud.ralvifen.password.core.VaultEntryDetail

/** 操作区：查看按钮与"更多"菜单；删除收在菜单里。 */
@Composable
fun VaultEntryActions(
  entry: VaultEntryDetail?,                 // 无条目时不显示任何操作
  vm: VaultViewModel,
  actions: VaultActionHandler,
  menuOpen: MutableState<Boolean>,
  historyOpen: MutableState<Boolean>,
  deleteConfirmOpen: MutableState<Boolean>,
) {
  if (entry != null && !entry.inTrash) {
    // Trashed entries get no view button; they can only be restored or deleted.
    IconButton(onClick = { actions.onAction(ViewAction(entry, null)) }) { Text("查看") }
  }
  if (entry != null) Box {
    IconButton(onClick = { menuOpen.value = true }) { Text("更多") }
    // Each item sets menuOpen to false before it acts.
    DropdownMenu(expanded = menuOpen.value, onDismissRequest = { menuOpen.value = false }) {
      if (entry.inTrash) {
        DropdownMenuItem(text = { Text("恢复") }, onClick = { menuOpen.value = false; actions.onAction(RestoreEntryAction(vm, entry)) })
      } else {
        // The screenshot item appears only for entries that have TOTP.
        if (entry.hasTotp) DropdownMenuItem(text = { Text("📸 截图提取 2FA") }, onClick = { menuOpen.value = false; actions.onAction(TotpScreenAction(entry)) })
        DropdownMenuItem(text = { Text("历史版本") }, onClick = { menuOpen.value = false; historyOpen.value = true })
      }
      // Delete is offered in both states but only sets the confirmation flag rather than deleting
      // directly.
      DropdownMenuItem(text = { Text("删除") }, onClick = { menuOpen.value = false; deleteConfirmOpen.value = true })
    }
  }
}
