// Stand-in for Compose's LazyListItemProviderImpl factory lambda (its caller passes kind 0), which the library keeps internal: a provider with no items.
@file:OptIn(ExperimentalFoundationApi::class)

package lazyui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider

class ItemProviderFactory(
    private val intervalContent: State<(LazyListScope) -> Unit>,
    private val state: ListState,
    private val bounds: ItemBounds,
    private val kind: Int
) : () -> LazyLayoutItemProvider {
    override fun invoke(): LazyLayoutItemProvider = object : LazyLayoutItemProvider {
        override val itemCount: Int get() = 0

        @Composable
        override fun Item(index: Int, key: Any) {
        }
    }
}
