// The vault tab and its small pieces under the names of the app.ui.vault package, for callers
// that pass an explicit composer.
package app.ui.vault

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import compose.runtime.call
import app.vault.ui.BackupViewModel
import app.vault.ui.UnlockViewModel
import app.vault.ui.VaultTab
import app.vault.ui.VaultViewModel
import cloud.ralvifen.password.core.VaultGroup

/** The vault tab, with the activity's view models. */
fun VaultScreen(changed: Int, onMessage: (String) -> Unit, composer: Composer, modifier: Modifier) = composer.call {
    VaultTab(viewModel<UnlockViewModel>(), viewModel<VaultViewModel>(), viewModel<BackupViewModel>(), onMessage, modifier)
}

/** Pieces of the vault screens for recomposition lambdas. */
object VaultComposables {
    /** The label of a history version's restore button. */
    val historyActionContent: @Composable RowScope.() -> Unit = { Text("恢复此版本") }
}

/** A menu item's action: [target] gets the index (a state or a callback), then the [menu] closes. */
class IndexedMenuAction(private val index: Int, private val target: Any?, private val menu: MutableState<Any?>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (target) {
            is MutableState<*> -> (target as MutableState<Any?>).value = index
            is Function1<*, *> -> (target as (Any?) -> Any?).invoke(index)
        }
        menu.value = false
    }
}

/** The group filter's menu item: shows only [group]'s entries, then closes the menu. */
class SelectGroupAction(private val vault: VaultViewModel, private val menu: MutableState<Any?>, private val group: VaultGroup) : () -> Unit {
    override fun invoke() {
        vault.selectedGroup.value = group.id
        menu.value = false
    }
}
