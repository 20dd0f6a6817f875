package app.ui

import compose.runtime.call
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource

/** A bottom-bar tab: its route, label text id and icon. */
data class NavItem(val route: String, val label: Int, val icon: ImageVector)

/** A bottom-bar tab's click; kind 0 selects [item]'s route. */
class NavItemClick(private val item: NavItem, private val kind: Int, private val selectedRoute: State<*>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (selectedRoute as MutableState<String>).value = item.route
    }
}

/** A bottom-bar tab's slot: kind 0 is [item]'s icon, kind 1 its label. */
class NavItemSlot(private val item: NavItem, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.call {
        if (kind == 0) Icon(item.icon, contentDescription = null) else Text(stringResource(item.label))
    }
}
