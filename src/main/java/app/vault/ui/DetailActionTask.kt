/*
 * Wraps one of two detail-screen actions as a no-argument callback, and the constructor used picks
 * the action. Branch 0 clears a state and launches CopyEntryFieldJob in the view model's scope;
 * the other branch sets a flag to false and pushes an OtpImportKey page.
 */
package app.vault.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import cloud.ralvifen.password.core.VaultGroup
import kotlinx.coroutines.launch

class DetailActionTask private constructor(private val branch: Int, private val target: Any, private val state: MutableState<*>, private val key: Any?, private val value: Any?) : () -> Unit {
  constructor(target: VaultViewModel, key: String, value: String, state: MutableState<*>) : this(0, target, state, key, value)
  /**
   * Groups and selected id arrive as states and are read only on invoke, so the values current at
   * that moment are used.
   */
  constructor(target: UnlockViewModel, state: MutableState<*>, groups: MutableState<*>, selectedId: MutableState<*>) : this(1, target, state, groups, selectedId)

  @Suppress("UNCHECKED_CAST")
  override fun invoke() {
    when (branch) {
      0 -> {
        (state as MutableState<Any?>).value = null
        val viewModel = target as VaultViewModel
        val entryId = key as String
        val entryValue = value as String
        viewModel.viewModelScope.launch(block = CopyEntryFieldJob(entryId, entryValue, viewModel))
      }
      else -> {
        (state as MutableState<Boolean>).value = false
        val groups = (key as MutableState<*>).value as List<VaultGroup>
        val selectedId = (value as MutableState<*>).value as String?
        // First group with the selected id that is not in the trash
        val found = groups.firstOrNull { it.id == selectedId && !it.isTrash }
        (target as UnlockViewModel).pushPage(OtpImportKey(found?.id ?: ""))
      }
    }
  }
}
