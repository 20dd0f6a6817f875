package app.vault

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import compose.runtime.call
import app.vault.ui.EntryActionCallback
import app.vault.ui.VaultViewModel
import cloud.ralvifen.password.R
import cloud.ralvifen.password.core.VaultGroup
import compose.runtime.ComposableLambdaImpl

// The move-to-group menu of an entry's detail: its fixed items, and the actions that close the menu
// ([menuState] false) and move the entry on show (EntryActionCallback kind 1).

object MoveMenuLabels {
    private val noGroupText: @Composable () -> Unit = { Text(stringResource(R.string.vault_group_none)) }
    private val newGroupText: @Composable () -> Unit = { Text(stringResource(R.string.vault_group_new)) }

    @JvmField
    val noGroupItemText = ComposableLambdaImpl(-1418256221, noGroupText, false)

    @JvmField
    val newGroupItemText = ComposableLambdaImpl(1962744730, newGroupText, false)
}

/** A group's item text: its path, or its name when it has no path. */
class GroupLabelContent(private val group: VaultGroup, @Suppress("UNUSED_PARAMETER") kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        composer.call { Text(if (group.path.isBlank()) group.name else group.path) }
    }
}

/** Moves the shown entry out of every group (kind 1). */
internal class MoveOutOfGroupsAction(
    private val viewModel: VaultViewModel,
    private val menuState: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : () -> Unit {
    override fun invoke() {
        viewModel.detailLive.value?.let { EntryActionCallback(1, viewModel, it, menuState)("") }
    }
}

/** Moves the shown entry into [group]. */
internal class MoveToGroupAction(
    private val viewModel: VaultViewModel,
    private val group: VaultGroup,
    private val menuState: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        viewModel.detailLive.value?.let { EntryActionCallback(1, viewModel, it, menuState)(group.id) }
    }
}

/** Kind 2, "new group": closes the menu and opens the new-group dialog ([dialogState]). */
class NewGroupMenuAction(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val menuState: MutableState<Any?>,
    private val dialogState: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        menuState.value = false
        dialogState.value = true
    }
}
