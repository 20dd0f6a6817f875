// Stand-in for Compose's LazyListItemProviderImpl factory lambda (R8 lambda group, kind 0), which the library keeps internal: a provider with no items.
@file:OptIn(ExperimentalFoundationApi::class)

package lazyui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class ItemProviderFactory(
    private val intervalContent: State<(ListContentScope) -> Unit>,
    private val state: ListState,
    private val bounds: ItemBounds,
    private val kind: Int
) : () -> ItemProvider {
    override fun invoke(): ItemProvider = object : ItemProvider {
        override val itemCount: Int get() = 0

        @Composable
        override fun Item(index: Int, key: Any) {
        }
    }
}
