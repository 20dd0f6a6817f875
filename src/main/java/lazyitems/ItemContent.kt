@file:OptIn(ExperimentalFoundationApi::class)

package lazyitems

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.runtime.Composable

/** The content of item [index] of a lazy layout: LazyLayoutItemProvider.Item. */
@Composable
fun ItemContent(index: Int, itemProvider: LazyLayoutItemProvider, key: Any?) {
    itemProvider.Item(index, key ?: itemProvider.getKey(index))
}
